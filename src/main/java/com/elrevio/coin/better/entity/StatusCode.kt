package com.elrevio.coin.better.entity

/**
 * These codes are plain vars, not constants, so any code can reassign them at runtime; values run
 * from 10 to 18.
 */
object StatusCode {
    var MONTH_CARD = 10//月卡

    var BOOK_CODE = 11//书籍

    var NEWS_CODE = 12//新闻

    var ERROR_CODE = 13

    var DEAL_COMPOUND_CODE = 14//合约买币

    var DEAL_COMPOUND_FINISH_CODE = 15//已完成的合约

    var HOME_SEARCH = 16//搜索

    var CIRCLE_DETAIL_MUSIC = 17//音乐播放

    var RECORD_DETAIL_CODE = 18//有积分记录
}
