package com.view.adapter;

/**
 *
 * 穿山甲信息流广告
 *
 */
public class CsjSmallAdClass {
}
