/*
 * Pairs one part identifier with its Pie48PartInfo records, which may be null.
 */
package com.vivo.space.fenlalin.powercheck.hot.db

data class PartIdentifierGroupItem(
	val partIdentifier: Int,
	val list: List<Pie48PartInfo>?
)
