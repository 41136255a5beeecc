package com.vivo.space.imagepicker.picker.fragments

import androidx.fragment.app.Fragment

/**
 * Base of the picker's fragments (picker, album list, media list, preview): androidx Fragments
 * hosted by the picker activities and by each other through childFragmentManager.
 */
open class PickerBaseFragment : Fragment()
