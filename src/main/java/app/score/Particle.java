/*
 * Mutable per-particle state that ParticleSystem.update reads and changes in place.
 */
package app.score;

public final class Particle {
    public float posX;
    public float posY;
    public float size;
    public float speed;
    public float angle;
    public float alpha;
    public float alphaStep;
}
