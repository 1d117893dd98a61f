package com.melreza.xch.event.homepage;

/**
 *主页查询数据
  **/
public class QueryDataEvent {
}
