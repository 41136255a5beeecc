package mvpview;

/**
 * The view side of the deprecated MVP screens (com.vivo.space.mvp.MVPBaseActivity): the type a
 * screen hands to its presenter as BasePresenter.view. Each screen's own view interface names the
 * callbacks its presenter makes.
 */
public interface MVPView {
}
