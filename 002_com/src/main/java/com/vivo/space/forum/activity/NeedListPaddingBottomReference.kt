/*
 * Getter reference to DetailViewState.needListPaddingBottom, callable as a function on a view
 * state.
 */
package com.vivo.space.forum.activity

import com.vivo.space.forum.viewmodel.PostDetailListViewModel

internal val needListPaddingBottomReference = PostDetailListViewModel.DetailViewState::needListPaddingBottom
