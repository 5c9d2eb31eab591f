package app.base.ui

abstract class BaseViewModel: f.q.y() {

    val disposables = g.a.r.b()

    /**
     * Disposes every subscription when the ViewModel is cleared, so no callback reaches a dead
     * screen.
     */
    public override fun a() {
        if (o.a.a_2.b() > 0) {
            o.a.a_2.d.a(null, "vm cleared")
        }
        disposables.e()
    }

}
