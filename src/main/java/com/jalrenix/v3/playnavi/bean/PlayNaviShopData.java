package com.jalrenix.v3.playnavi.bean;

import java.util.List;

/**
 * Shop response with separate player, visited and home lists of child rows.
 */
public class PlayNaviShopData {
    public String code;
    public String name;													//카지노 이름
    public String image_url;											//이미지 링크
    public String isdisplay;											//디스플레이 여부(매장 비공개 여부)

    public List<PlayNaviItemChild> player_list;
    public List<PlayNaviItemChild> visited_list;
    public List<PlayNaviItemChild> home_list;
}
