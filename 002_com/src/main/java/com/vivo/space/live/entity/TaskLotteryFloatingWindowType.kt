/*
 * Maps each task-lottery floating window kind to its int status, with single tasks at 0 to 4 and
 * combinations at two-digit codes.
 */
package com.vivo.space.live.entity

/**
 * Statuses are not contiguous, so ordinal and status differ; TASK_LOTTERY_CONSUME_FOLLOW has
 * ordinal 6 but status 41.
 */
enum class TaskLotteryFloatingWindowType(val status: Int) {
    ERROR_TYPE(-1),
    TASK_LOTTERY_COMMENT(0),    //完成点评任务
    TASK_LOTTERY_FOLLOW(1),     //完成关注任务
    TASK_LOTTERY_SHARE(2),      //完成分享任务
    TASK_LOTTERY_VIEW(3),       //完成观看任务
    TASK_LOTTERY_CONSUME(4),    //完成消费任务
    TASK_LOTTERY_CONSUME_FOLLOW(41),   //完成关注消费任务
    TASK_LOTTERY_SHARE_FOLLOW(21),     //完成关注分享任务
    TASK_LOTTERY_VIEW_FOLLOW(31),      //完成关注观看任务
    TASK_LOTTERY_COMMENT_AND_FOLLOW(10),    //完成点评及关注任务
    TASK_LOTTERY_COMMENT_AND_SHARE(20),     //完成点评及分享任务
    TASK_LOTTERY_COMMENT_AND_VIEW(30),      //完成点评及观看任务
    TASK_LOTTERY_COMMENT_AND_CONSUME(40),   //完成点评及消费任务
    TASK_LOTTERY_VIEW_AND_SHARE(32),   //完成观看分享任务
    TASK_LOTTERY_CONSUME_AND_SHARE(42),     //完成消费分享任务
    TASK_LOTTERY_VIEW_AND_CONSUME(43),      //完成观看及消费任务
    TASK_LOTTERY_ALL_COMPLETE(88888888);   //完成所有任务

    companion object {
    }

}
