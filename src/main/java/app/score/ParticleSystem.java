/*
 * Keeps a list of particles plus the area they may occupy, and advances one particle per update
 * call. Its alpha moves by alphaStep and turns at set limits, then its position moves by speed
 * along angle. A false result tells the caller that the particle has faded out or left the area.
 */
package app.score;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ParticleSystem {
    public int minX;
    public int maxY;

    @NonNull
    public final ArrayList<Particle> particles;

    public ParticleSystem() {
        ArrayList<Particle> particles;
        particles = new ArrayList<>();
        this.particles = particles;
    }

    // Advances the particle's alpha and position; returns false once it has faded out or left the bounds.
    public static final boolean update(ParticleSystem particleSystem, Particle particle, boolean keepAlive) {
        float alpha = particle.alpha;
        float step = particle.alphaStep;
        particle.alpha = alpha + step;
        if (!keepAlive && step > 0) {
            particle.alphaStep = -step;
        }
        float currentStep = particle.alphaStep;
        float newAlpha = particle.alpha;
        // With keepAlive, a falling alpha turns back up below 100, so it keeps pulsing without
        // reaching 0. Without it, any positive step was flipped above, so alpha falls to 0 and the
        // particle ends.
        if (currentStep < 0 && newAlpha < 100 && keepAlive) {
            particle.alphaStep = -currentStep;
        } else if (newAlpha > 255) {
            particle.alpha = 255.0f;
            particle.alphaStep = -currentStep;
        } else if (newAlpha <= 0) {
            particle.alpha = 0.0f;
            particle.alphaStep = -currentStep;
            if (!keepAlive) {
                return false;
            }
        }
        particle.posX += ((float) Math.sin(particle.angle)) * particle.speed;
        float y = particle.posY + (((float) Math.cos(particle.angle)) * particle.speed);
        particle.posY = y;
        float x = particle.posX;
        float size = particle.size;
        // A particle may overhang any edge by half its size before it counts as gone; minX serves
        // as the right limit and maxY as the bottom.
        if (x < (-size) / 2 || x > particleSystem.minX + (size / 2) || y < (-size) / 2) {
            return false;
        }
        if (y > particleSystem.maxY + (size / 2)) {
            return false;
        }
        return true;
    }
}
