package im;

/**
 * Stand-in for the Flutter embedding's plugin type (no registry serves the Flutter embedding):
 * what an engine's plugin registry (io.flutter.embedding.engine.a_2.p()) holds.
 */
public interface a_2 {
}
