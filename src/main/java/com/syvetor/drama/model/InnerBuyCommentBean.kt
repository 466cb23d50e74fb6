package com.syvetor.drama.model

/**
 * 内购页用户评论：头像、昵称、评论内容、时间
 */
data class InnerBuyCommentBean(val headResId: Int, val name: String, val comment: String, val time: String)
