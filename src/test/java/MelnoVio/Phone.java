package MelnoVio;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator's headless phone with the project's JAD (some attributes
 * changed), passes keys, taps and commands in as the phone does, and keeps what was printed.
 */
class Phone {
    static final StringBuffer printed = new StringBuffer();

    static void launch(String iof, String checkUrl) throws Exception {
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                printed.append((char) b);
                out.write(b);
            }
        }, true));
        String jad = new String(Files.readAllBytes(Paths.get("MelnoVio.jad")), "UTF-8")
                .replaceAll("IOF: .*", "IOF: " + iof).replaceAll("Check-URL: .*", "Check-URL: " + checkUrl);
        File file = File.createTempFile("quiz", ".jad");
        file.deleteOnExit();
        FileOutputStream write = new FileOutputStream(file);
        write.write(jad.getBytes("UTF-8"));
        write.close();
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system",
                "MelnoVio.ApplicationMidlet", "--propertiesjad", file.getPath()});
        waitFor(new Callable() {
            public Object call() {
                return ApplicationMidlet.display == null ? null : ApplicationMidlet.display.getCurrent();
            }
        });
    }

    /** Waits up to five seconds for the call to give something true or not null, and gives it. */
    static Object waitFor(Callable condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            Object result = condition.call();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting");
        return null;
    }

    static Displayable current() {
        return ApplicationMidlet.display.getCurrent();
    }

    /** Waits until the phone shows a screen of that type. */
    static Displayable waitForScreen(final Class type) throws Exception {
        return (Displayable) waitFor(new Callable() {
            public Object call() {
                return type.isInstance(current()) ? current() : null;
            }
        });
    }

    static DisplayAccess phone() {
        return MIDletBridge.getMIDletAccess(ApplicationMidlet.midlet).getDisplayAccess();
    }

    /** Presses the keys, one by one, and lets each reach the screen. */
    static void keys(int... codes) throws Exception {
        for (int i = 0; i < codes.length; i++) {
            phone().keyPressed(codes[i]);
            Thread.sleep(100);
        }
    }

    static void tap(int x, int y) throws Exception {
        phone().pointerPressed(x, y);
        Thread.sleep(100);
    }

    /** Chooses the screen's command with that label, as its soft key would. */
    static void command(String label) throws Exception {
        Displayable screen = current();
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        Vector all = (Vector) commands.invoke(screen);
        for (int i = 0; i < all.size(); i++) {
            Command command = (Command) all.elementAt(i);
            if (command.getLabel().equals(label)) {
                phone().commandAction(command, screen);
                return;
            }
        }
        fail("no command " + label + " on " + screen);
    }

    /** Waits until the text has been printed. */
    static void waitForPrinted(final String text) throws Exception {
        waitFor(new Callable() {
            public Object call() {
                return Boolean.valueOf(printed.toString().indexOf(text) != -1);
            }
        });
    }
}
