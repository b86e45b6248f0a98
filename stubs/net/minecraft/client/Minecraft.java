// Stand-in for Minecraft's client: the user is the one running this process.
package net.minecraft.client;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final User user = new User(System.getProperty("user.name"));

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }
}
