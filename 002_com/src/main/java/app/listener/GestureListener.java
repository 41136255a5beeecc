/*
 * Nine callbacks, numbered 1 to 9.
 */
package app.listener;

public interface GestureListener {
  void onPhase2();
  void onPhase7();
  void onPhase3();
  void onPhase4();
  void onPhase1();
  void onPhase8();
  void onPhase6();
  void onPhase9();
  void onPhase5();
}
