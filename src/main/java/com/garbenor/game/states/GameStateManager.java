/*
 * Keeps a static stack of game states, and only the top state gets update and render calls. pop
 * and set dispose the state they remove, and every call fails until the constructor has created
 * the stack.
 */
package com.garbenor.game.states;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Stack;

public class GameStateManager {

    private static Stack<State> states;

    public GameStateManager() {
        states = new Stack<State>();
    }

    public static void push(State state) {
        states.push(state);
    }

    public static void pop() {
        states.pop().dispose();
    }

    public static void set(State state) {
        states.pop().dispose();
        states.push(state);
    }

    public static void update(float dt) {
        states.peek().update(dt);
    }

    public static void render(SpriteBatch sb) {
        states.peek().render(sb);
    }

    public static State peek() {
        return states.peek();
    }
}
