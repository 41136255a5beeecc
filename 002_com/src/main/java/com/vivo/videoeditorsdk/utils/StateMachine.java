/*
 * Base for state objects: changeToState runs this state's exitState hook and then the target's
 * enterState, passing two ints and an object packed into a StateParam.
 */
package com.vivo.videoeditorsdk.utils;

public abstract class StateMachine {

    public static class StateParam {
        public int param1 = 0;
        public int param2 = 0;
        public Object object = null;

        public StateParam(int param1, int param2, Object object) {
            this.param1 = param1;
            this.param2 = param2;
            this.object = object;
        }
    }

    protected void enterState(StateParam stateParam) {
    }

    protected void exitState() {
    }

    protected void changeToState(StateMachine stateMachine) {
        changeToState(stateMachine, 0, 0, null);
    }

    protected void changeToState(StateMachine stateMachine, int param1, int param2, Object object) {
        // Switching to the current state is a no-op, so neither hook runs.
        if (this != stateMachine) {
            exitState();
            stateMachine.enterState(new StateParam(param1, param2, object));
        }
    }
}
