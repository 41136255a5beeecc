/*
 * Subclass of the content answer item that adds no fields or methods.
 */
package com.vivo.space.search.data

class SearchNoAnswerItem : SearchCustomerAnswerItem(){

}
