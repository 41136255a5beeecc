/*
 * Runs a countdown of 500 with ticks every 250. Ticks do nothing. When the countdown finishes, it
 * logs a message and passes the fetcher's params to the fetcher callback's onInitFinished.
 */
package selvolor;

import app.util2.CountdownTimer;
import com.vivo.space.lib.utils.LogUtils;

final class SelvoLorTimer extends CountdownTimer {
  final SelvoLorFetcher fetcher;

  SelvoLorTimer(SelvoLorFetcher fetcher) {
    super(500L, 250L);
    this.fetcher=fetcher;
  }

  @Override
  public final void onFinish() {
    LogUtils.log("GetSelvoLor", "init turing cdt finish");
    SelvoLorFetcher selvoLorFetcher=fetcher;
    selvoLorFetcher.callback.onInitFinished(selvoLorFetcher.params);
  }

  @Override
  public final void onTick() {}
}
