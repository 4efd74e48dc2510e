package io.flutter.embedding.engine.c;

/**
 * Stand-in for Flutter's UI display listener, under the name the app calls it: b() when the
 * first frame is shown, a() when it no longer is.
 */
public interface b {
    void b();

    void a();
}
