/*
 * Open ViewModel holding a single ForumSelectTimeBean LiveData for observers to share.
 */
package com.vivo.space.forum.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class ForumPostLongVoteViewModel : ViewModel() {
    val voteLiveData = MutableLiveData<ForumSelectTimeBean>()
}
