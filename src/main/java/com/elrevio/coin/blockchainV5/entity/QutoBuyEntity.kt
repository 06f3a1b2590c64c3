package com.elrevio.coin.blockchainV5.entity

class QutoBuyEntity {

    var code: String? = null
    var message: String? = null
    var result: ResultBean? = null

    class ResultBean {

        var page: PageBean? = null
        var orderList: List<OrderListBean>? = null

        /**
         * Paging values arrive as strings and must be parsed before pages are compared.
         */
        class PageBean {

            var toPage: String? = null
            var totalPage: String? = null
            var totalCount: String? = null
        }

        /**
         * One bean serves both sides: type picks buy (0) or sell (1), and fields tagged for the
         * other side are not meant to be read.
         */
        class OrderListBean {

            //共有
            var circleId: Int = 0//圈子ID
            //卖
            var holdCount: Int = 0//持仓数量
            var holdAmount: Double = 0.toDouble()//持仓金额
            var transferCount: Int = 0//转让数量
            /**
             * Example: holdAmount 100.0 over holdCount 4 gives a cost price of 25.0; a holdCount
             * of zero must be guarded against.
             */
            var costPrice: Double = 0.toDouble()//卖 成本价 =  金额 / 数量

            //买
            var latestPrice: String? = null//买 最新价
            var floatRate: String? = null//买 涨幅
            var holdMoney: String? = null//买 持仓金额
            var upsDowns: String? = null//买 涨跌
            var profitLoss: String? = null//买 盈亏
            var circleName: String? = null//买 圈子名称
            var circleCode: String? = null//买 圈子编号
            var userId: String? = null//买 用户id
            var money: String? = null//买 总价格
            var amount: Double = 0.toDouble()//买 数量
            var createTime: String? = null//申请时间
            var count: String? = null//买 可买 / 卖 成交单
            var type: Int = 0//0:买  1:卖
            var tradeCount: String? = null//买 成交数量
            /**
             * Status codes 0 to 2 apply only to buy orders, and 3 to 4 only to sell orders.
             */
            var status: Int = 0//0:买已挂单；1：买已成交；2：买取消；取消的原因可能是圈子封锁；，折中方案卖挂单多的时候，申请买票变少的那一部分会取消 ；3:卖互动成功；4:卖取消（和仓位被封锁的区分开）
            var price: String? = null//买 单张价格
            var orderId: String? = null//订单编号
        }
    }
}
