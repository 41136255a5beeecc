/*
 * Abstract Space base for dialog fragments that adds nothing to VOperationDialogFragment.
 */
package com.vivo.space.lib.widget.torviria

import com.torviria.widget.voperationdialog.VOperationDialogFragment

abstract class SpaceVOperationDialogFragment : VOperationDialogFragment()
