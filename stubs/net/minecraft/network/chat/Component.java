// Stand-in for Minecraft's chat Component: plain text, § formatting codes kept as they are.
package net.minecraft.network.chat;

public final class Component {
    private String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component append(Component sibling) {
        text += sibling.text;
        return this;
    }

    public String getString() {
        return text;
    }
}
