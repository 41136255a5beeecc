/*
 * Interface with no members; KeyBoardController.getFacePanel returns its FaceViewPanel through
 * this type.
 */
package com.vivo.space.component.widget.input;

public interface KeyBoardPanel {
}
