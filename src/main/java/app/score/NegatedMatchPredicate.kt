/*
 * Predicate over Particle that returns the negation of ParticleSystem.update, using a fixed
 * noteFilter and matchFlag.
 */
package app.score

class NegatedMatchPredicate(private val noteFilter: ParticleSystem, private val matchFlag: Boolean) : (Particle) -> Boolean {
    override fun invoke(t: Particle): Boolean {
        return !ParticleSystem.update(noteFilter, t, matchFlag)
    }
}
