/*
 * Getter reference to DetailViewState.firstStateCheckPass, callable as a function on a view state.
 */
package com.vivo.space.forum.activity

import com.vivo.space.forum.viewmodel.PostDetailListViewModel

internal val firstStateCheckPassReference = PostDetailListViewModel.DetailViewState::firstStateCheckPass
