/*
 * An empty FileProvider subclass, so it behaves exactly like FileProvider.
 */
package com.vivo.space.imagepicker.picker.repository

import androidx.core.content.FileProvider

class CommonFileProvider : FileProvider() {
}
