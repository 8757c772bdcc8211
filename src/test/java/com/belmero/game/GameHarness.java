package com.belmero.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.desktop.DesktopUI;
import com.belmero.game.dialog.BaseDialog;
import com.belmero.game.stagegame.MenuStage;

import org.junit.ClassRule;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.mockito.stubbing.Answer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import stubs.server.GameServerStub;

/**
 * Runs the game as the desktop start does, on the headless backend with a GL that draws nothing,
 * against the game server stand-in on this machine with its shipped rules. Each test class gets
 * its own JVM (see the pom), so the game's singletons start afresh.
 */
public abstract class GameHarness {
    protected static GameServerStub server;
    protected static MainGame game;
    protected static DesktopUI ui;
    private static volatile Thread gdxThread;
    /** The threads alive before the game started, the stand-in's among them. */
    private static Set<Thread> beforeTheGame;

    /**
     * Starts the game for a test class, after the class's own static block has run (it may set
     * test.rules or device.id), and stops it after the class.
     */
    @ClassRule
    public static final TestRule GAME = (base, description) -> new Statement() {
        @Override
        public void evaluate() throws Throwable {
            // The game's preferences start empty, in a home of the class's own, which its static block may fill or move.
            File home = new File("target/homes/" + description.getClassName());
            new File(home, ".prefs/com.gaple.domino.indo").delete();
            System.setProperty("user.home", home.getAbsolutePath() + File.separator);
            Class.forName(description.getClassName(), true, GameHarness.class.getClassLoader());
            startGame();
            try {
                base.evaluate();
            } finally {
                stopGame();
            }
        }
    };

    public static void startGame() throws Exception {
        startServer();
        launch();
        waitUntil("the login screen", () -> game.mainScreen != null && game.mainScreen.currenStage == game.mainScreen.loginStage);
    }

    /** Starts the stand-in with the shipped rules and the files a test class names in test.rules. */
    public static void startServer() throws Exception {
        List<File> rules = new ArrayList<File>();
        rules.add(new File("stubs/rules"));
        // A test class may name more rules files, loaded after the shipped ones, in a static block.
        for (String extra : System.getProperty("test.rules", "").split(",")) {
            if (!extra.isEmpty()) {
                rules.add(new File(extra));
            }
        }
        server = GameServerStub.start(8989, 5559, rules.toArray(new File[0]));
    }

    /** Starts the game as the desktop start does, pointed at this machine. */
    public static void launch() {
        beforeTheGame = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        System.setProperty("game.host", "127.0.0.1");
        // The game also asks an outside host for the country: through the stand-in as a proxy, so
        // that no test reaches past this machine (the stand-in does not serve it).
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8989");
        if (System.getProperty("device.id") == null) {
            System.setProperty("device.id", "device-test-1");
        }
        Gdx.gl = Gdx.gl20 = glThatDrawsNothing();
        ui = spy(new DesktopUI());
        game = new MainGame(ui);
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.renderInterval = 1 / 60f;
        new HeadlessApplication(game, config);
        // The headless screen has no size: it reports a device's 540x960, so that the stages made
        // from now on lay out and clip their parts (a dialog's window, a scroll pane) as there.
        Graphics headless = Gdx.graphics;
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class },
                (proxy, method, args) -> method.getParameterCount() == 0 && method.getName().endsWith("Width") ? MainGame.WIDTH
                        : method.getParameterCount() == 0 && method.getName().endsWith("Height") ? MainGame.HEIGHT
                        : method.invoke(headless, args));
    }

    public static void stopGame() {
        if (Gdx.app != null) {
            Gdx.app.exit();
        }
        if (server != null) {
            server.stop();
        }
    }

    private static GL20 glThatDrawsNothing() {
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        Answer<Void> ok = invocation -> {
            ((IntBuffer) invocation.getArgument(2)).put(0, 1);
            return null;
        };
        doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        return gl;
    }

    /**
     * Waits until the game, left, has ended as a program does: the stand-in has seen its socket
     * close, and no thread the game started keeps the program alive.
     */
    public static void waitUntilTheGameHasEnded() {
        long end = System.currentTimeMillis() + 20000;
        List<Thread> alive;
        do {
            sleep(50);
            alive = new ArrayList<Thread>();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!thread.isDaemon() && !beforeTheGame.contains(thread)) {
                    alive.add(thread);
                }
            }
        } while ((server.clientCount() > 0 || !alive.isEmpty()) && System.currentTimeMillis() < end);
        if (server.clientCount() > 0 || !alive.isEmpty()) {
            throw new AssertionError("the game left, yet " + server.clientCount() + " socket(s) open, alive: " + alive);
        }
    }

    /** Runs task on the game's thread and gives its result. */
    public static <T> T onGdx(Callable<T> task) {
        if (Thread.currentThread() == gdxThread) {
            try {
                return task.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        FutureTask<T> future = new FutureTask<T>(() -> {
            gdxThread = Thread.currentThread();
            return task.call();
        });
        Gdx.app.postRunnable(future);
        try {
            return future.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError("on the game's thread: " + e, e);
        }
    }

    public static void onGdx(Runnable task) {
        onGdx(() -> {
            task.run();
            return null;
        });
    }

    /** Waits, a few frames at a time, until condition holds on the game's thread. */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            if (Gdx.app != null && Boolean.TRUE.equals(onGdxQuietly(condition))) {
                return;
            }
            sleep(50);
        }
        throw new AssertionError("waited in vain for " + what);
    }

    private static <T> T onGdxQuietly(Callable<T> condition) {
        try {
            return onGdx(condition);
        } catch (AssertionError e) {
            return null;
        }
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Lets the game run a few frames, for what it does later on its own. */
    public static void frames(int count) {
        for (int i = 0; i < count; i++) {
            onGdx(() -> null);
        }
    }

    /** The stages in the order they get input: keyboard, dialogs, the current stage. */
    public static List<Stage> stages() {
        List<Stage> stages = new ArrayList<Stage>();
        stages.add(game.mainScreen.stageKeyboard);
        stages.add(game.mainScreen.stageDialog);
        stages.add(game.mainScreen.currenStage);
        return stages;
    }

    /** Every actor that is shown now, stage by stage in input order. */
    public static List<Actor> shown() {
        return onGdx(() -> {
            List<Actor> all = new ArrayList<Actor>();
            for (Stage stage : stages()) {
                collect(stage.getRoot(), all);
            }
            return all;
        });
    }

    private static void collect(Actor actor, List<Actor> all) {
        if (!actor.isVisible()) {
            return;
        }
        all.add(actor);
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, all);
            }
        }
    }

    /** The shown button whose image is the main atlas' region of that name. */
    public static MyButton button(String region) {
        TextureRegion wanted = onGdx(() -> ResourceManager.shared().getTextureRegion(region));
        for (Actor actor : shown()) {
            if (actor instanceof MyButton && shows(((MyButton) actor).getImage(), wanted)) {
                return (MyButton) actor;
            }
        }
        throw new AssertionError("no button " + region + " shown");
    }

    /** The first shown image of that region, or null. */
    public static Image findImage(TextureRegion region) {
        for (Actor actor : shown()) {
            if (actor instanceof Image && shows((Image) actor, region)) {
                return (Image) actor;
            }
        }
        return null;
    }

    /** The shown image of the main atlas' region of that name, once it shows. */
    public static Image image(String region) {
        TextureRegion wanted = onGdx(() -> ResourceManager.shared().getTextureRegion(region));
        waitUntil("the image " + region, () -> findImage(wanted) != null);
        return findImage(wanted);
    }

    static boolean shows(Image image, TextureRegion region) {
        return image.getDrawable() instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) image.getDrawable()).getRegion() == region;
    }

    /** The shown label whose text holds text. */
    public static Label label(String text) {
        Label label = findLabel(text);
        if (label == null) {
            throw new AssertionError("no label \"" + text + "\" shown");
        }
        return label;
    }

    public static Label findLabel(String text) {
        return firstLabel(shown -> shown.contains(text));
    }

    /** The shown label whose text is text, or null. */
    public static Label exactLabel(String text) {
        return firstLabel(shown -> shown.equals(text));
    }

    private static Label firstLabel(Predicate<String> text) {
        for (Actor actor : shown()) {
            if (actor instanceof Label && text.test(((Label) actor).getText().toString())) {
                return (Label) actor;
            }
        }
        return null;
    }

    public static void waitForLabel(String text) {
        waitUntil("the text \"" + text + "\"", () -> findLabel(text) != null);
    }

    /** The text the toast shows now. */
    public static String toast() {
        return onGdx(() -> {
            for (Actor actor : game.mainScreen.toast.getChildren()) {
                if (actor instanceof Label) {
                    return ((Label) actor).getText().toString();
                }
            }
            return "";
        });
    }

    public static void waitForToast(String text) {
        waitUntil("the toast \"" + text + "\"", () -> toast().contains(text));
    }

    /** Where the middle of actor is on its stage. */
    public static Vector2 centre(Actor actor) {
        return onGdx(() -> actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
    }

    /** What a finger at this stage point touches: the first stage in input order that has an actor there. */
    public static Actor topHit(Vector2 at) {
        return onGdx(() -> {
            for (Stage stage : stages()) {
                Actor hit = stage.hit(at.x, at.y, true);
                if (hit != null) {
                    return hit;
                }
            }
            return null;
        });
    }

    /**
     * Taps the middle of actor as a finger would: it must be on the 540x960 screen, and the topmost
     * stage under the finger must hit it, or something covers it.
     */
    public static void click(Actor actor) {
        onGdx(() -> fingerAt(actor, centre(actor)));
        frames(2);
    }

    /** Taps actor at the point (x, y) of its own, as click does. */
    public static void clickAt(Actor actor, float x, float y) {
        onGdx(() -> fingerAt(actor, actor.localToStageCoordinates(new Vector2(x, y))));
        frames(2);
    }

    /** A finger down and up at this stage point, which must be on screen and reach actor. */
    static Void fingerAt(Actor actor, Vector2 at) {
        if (!onScreen(at)) {
            throw new AssertionError(actor + " is off screen at " + at);
        }
        Actor hit = topHit(at);
        if (hit == null || !hit.isDescendantOf(actor)) {
            throw new AssertionError(actor + " is covered by " + hit);
        }
        fire(hit, InputEvent.Type.touchDown, at);
        fire(hit, InputEvent.Type.touchUp, at);
        return null;
    }

    public static boolean onScreen(Vector2 at) {
        return at.x >= 0 && at.x <= MainGame.WIDTH && at.y >= 0 && at.y <= MainGame.HEIGHT;
    }

    /** Whether a finger finds actor: its middle on the 540x960 screen, and actor on top there. */
    public static boolean reached(Actor actor) {
        Vector2 at = centre(actor);
        Actor hit = topHit(at);
        return onScreen(at) && hit != null && hit.isDescendantOf(actor);
    }

    /** Taps actor once nothing covers it any more (parts slide in, the waiting spinner goes). */
    public static void tap(Actor actor) {
        waitUntil(actor + " uncovered", () -> reached(actor));
        click(actor);
    }

    /** Fires a touch event of that type at a stage point on target. */
    public static void fire(Actor target, InputEvent.Type type, Vector2 at) {
        InputEvent event = new InputEvent();
        event.setStage(target.getStage());
        event.setType(type);
        event.setStageX(at.x);
        event.setStageY(at.y);
        event.setPointer(0);
        event.setButton(Input.Buttons.LEFT);
        target.fire(event);
    }

    /** Closes every dialog and the keyboard, and waits until they are gone. */
    public static void closeDialogs() {
        onGdx(() -> {
            game.mainScreen.keyboard.onHide();
            for (Actor actor : game.mainScreen.stageDialog.getActors()) {
                if (actor instanceof BaseDialog) {
                    ((BaseDialog) actor).onHide();
                }
            }
        });
        waitUntil("the dialogs closed", () -> {
            for (Actor actor : game.mainScreen.stageDialog.getActors()) {
                if (actor instanceof BaseDialog) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Presses a key as the screen's input does: the first stage that handles it takes it. */
    public static void press(int keycode) {
        onGdx(() -> {
            for (Stage stage : stages()) {
                if (stage.keyDown(keycode)) {
                    break;
                }
            }
        });
        frames(2);
    }

    /** Quick play from the login screen into the lobby. */
    public static void loginQuickPlay() {
        click(button("btn_quick_play"));
        waitUntil("the lobby", () -> game.mainScreen.currenStage instanceof MenuStage);
    }
}
