/*
 * Answer item adding a list of question, answer and link entries, all nullable.
 */
package com.vivo.space.search.data

class SearchFaqAnswerItem :SearchCustomerAnswerItem(){
    var faqList: ArrayList<SearchFaqAnswerItem.FaqItem> = arrayListOf()
    class FaqItem {
        var question: String? = null
        var answer: String? = null
        var link: String? = null
    }
}
