/*
 * Holds string constants for the menu drawer. The first four name keys (category, button, item id,
 * item card) and the last five are identifiers for slide destinations such as home, notice, group
 * menu, more menu and logout.
 */
package com.jalrenix.v3.activity.menudrawer;

public class Slide_Key
{
    public static final String MenuDrawerCategory			= "category";
    public static final String MenuDrawerButton			    = "button";
    public static final String MenuDrawerItemId             = "item_id";
    public static final String MenuDrawerItemCard  		    = "item_card";

    public static final String SlideHome                    = "home";                           // Home
    public static final String SlideNotice                  = "notice";                         // Notice - 공지사항
    public static final String SlideGroupMenu               = "group_menu";                     // 그룹메뉴
    public static final String SlideMoreMenu                = "more_menu";                      // More Menu
    public static final String SlideLogout                  = "logout";                         // Logout
}
