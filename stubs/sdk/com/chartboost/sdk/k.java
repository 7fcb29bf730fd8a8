// Stand-in for the Chartboost SDK's delegate (listener) interface, with the methods ChartboostListener overrides.
package com.chartboost.sdk;

public interface k {
    boolean a();

    /** Should request an interstitial at this location? */
    boolean a(String location);

    /** Should display the interstitial at this location? */
    boolean b(String location);

    /** More apps cached. */
    void b();

    /** Interstitial cached at this location. */
    void c(String location);

    /** Should display more apps? */
    boolean c();

    /** More apps request failed. */
    void d();

    /** Interstitial request failed at this location. */
    void d(String location);

    /** More apps dismissed. */
    void e();

    /** Interstitial dismissed at this location. */
    void e(String location);

    /** More apps closed. */
    void f();

    /** Interstitial closed at this location. */
    void f(String location);

    /** More apps clicked. */
    void g();

    /** Interstitial clicked at this location. */
    void g(String location);

    /** More apps shown. */
    void h();

    /** Interstitial shown at this location. */
    void h(String location);

    boolean i();
}
