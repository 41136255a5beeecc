/*
 * Nine font levels, each holding its number; ComCompleteText maps each one to a font.
 */
package com.vivo.space.component.compose

enum class  TypeFaceCompose(val value: Int) {
    TypeFace30(30),
    TypeFace35(35),
    TypeFace40(40),
    TypeFace45(45),
    TypeFace50(50),
    TypeFace60(60),
    TypeFace65(65),
    TypeFace70(70),
    TypeFace75(75)
}
