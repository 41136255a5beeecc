/*
 * List item bundling an optional answer video, downloadable appendices, related question texts and
 * a download callback, all nullable and defaulting to null.
 */
package com.vivo.space.service.jsonparser.customservice

import com.vivo.space.service.customservice.download.DownloadCallback

class CtsMultiMediaItem(
        var videoBean: QuestionAnswerResponse.QuestionAnswer.AnswerVideo? = null,
        var downloadList: List<QuestionAnswerResponse.QuestionAnswer.AnswerAppendix>? = null,
        var relatedQuestions: List<String>? = null,
        var downloadCallBack: DownloadCallback? = null) : CustomServiceItem()
