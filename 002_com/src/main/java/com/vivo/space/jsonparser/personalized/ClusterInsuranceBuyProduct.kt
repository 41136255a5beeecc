/*
 * Wraps one ClusterProductItem; data-class equality and hashing use only item.
 */
package com.vivo.space.jsonparser.personalized

data class ClusterInsuranceBuyProduct(val item : ClusterProductItem) : BaseOutProduct(){
    override fun toString(): String {
        return "ClusterInsuranceBuyProduct(item=$item)"
    }

}
