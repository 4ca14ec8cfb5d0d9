// Stand-in for the game's holders: a value as a level hands it out.
package net.minecraft.core;

public interface Holder<T> {
    T m_203334_();
}
