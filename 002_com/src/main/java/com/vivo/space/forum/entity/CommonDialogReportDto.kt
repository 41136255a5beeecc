/*
 * Serializable wrapper that carries one ForumReportType, so the report kind can travel wherever a
 * Serializable value is expected.
 */
package com.vivo.space.forum.entity

import java.io.Serializable

class CommonDialogReportDto(val reportType: ForumReportType) : Serializable
