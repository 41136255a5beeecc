/*
 * Keeps a CtsDataDealer as a user-role callback and defines no methods of its own.
 */
package com.vivo.space.service.customservice;

final class ControllerHolder implements CtsUserRoleHelper.UserRoleCallback {
    final CtsDataDealer controller;

    ControllerHolder(CtsDataDealer controller) {
        this.controller = controller;
    }
}
