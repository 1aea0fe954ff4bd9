package com.jalrenix.v3.playnavi.bean;

/**
 * Group header. The adapter shows shop_name and player_cnt.
 */
public class PlayNaviItemGroup {
	public String shop_name;                    //매장 이름
	public int player_cnt;                      //플레이어수
	public int type;                            //타입
	public String name;	                        //카지노 이름
	public String image_url;					//이미지 링크
	public String isdisplay;					//디스플레이 여부(매장 비공개 여부)
}
