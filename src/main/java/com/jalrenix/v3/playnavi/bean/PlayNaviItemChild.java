package com.jalrenix.v3.playnavi.bean;

import java.util.List;

/**
 * One child row. It is a shop when s_seq is above zero, a "more" row when is_more is set, and
 * otherwise a player. The adapter reads only some fields for each kind.
 */
public class PlayNaviItemChild {
	public String name;                         //이름
	public String image_url;                    //사진
	public String shop_name;                    //매장명
	public String address;                      //주소
	public String class_name;					//매장타입
	public int player_cnt;						//매장 플레이어수
	public float rating;						//평점
	public int club_seq;						//Club Seq
	public int shop_type;						//타입
	public int ago;                             //경과시간(몇분전)
	public String msg_status_txt;               //파트너 ASK 상태

	public int isreqfriend;                     //친구요청 여부
	public int isbuddy;                         //친구 여부

	public int s_seq;
	public int c_seq;                           //C_SEQ

	public String recruit_yn;                    //모집 유무
	public String nationcode;
	public boolean      is_more;
	public List<PlayNaviItemChild> player_list;
}
