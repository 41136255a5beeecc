/*
 * Serializable wrapper that holds a single ForumReportType value.
 */
package com.vivo.space.forum.normalentity

import java.io.Serializable

class CommonDialogReportDto(
    val reportType: ForumReportType
) : Serializable
