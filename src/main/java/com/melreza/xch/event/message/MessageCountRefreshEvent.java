package com.melreza.xch.event.message;

//刷新消息界面的未读数量
public class MessageCountRefreshEvent {

}
