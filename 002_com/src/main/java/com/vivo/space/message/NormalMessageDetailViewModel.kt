/*
 * ViewModel exposing the official forum sessions as LiveData, which starts as an empty list.
 */
package com.vivo.space.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.db.Session
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import kotlinx.coroutines.launch

class NormalMessageDetailViewModel : ViewModel() {
    val sessionList = MutableLiveData<List<Session>>(arrayListOf())

    fun getOfficialMessagesList() {
        // Each emission from the DAO replaces sessionList until the ViewModel is cleared. Every
        // call starts another collector.
        viewModelScope.launch {
            ForumPersonalMessageHelper.getDatabase().sessionDao().getOfficialSessions()
                .collect { lis -> sessionList.value = lis }
        }
    }
}
