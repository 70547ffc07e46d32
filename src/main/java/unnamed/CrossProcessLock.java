package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Objects;

/**
 * Holds two objects: a file channel and its lock across processes, a query text with its
 * bind arguments, or a text view with an optional text classifier.
 */
public class CrossProcessLock implements SqlQuery {
	private static final String TAG = "CrossProcessLock";

	/**
	 * The types held in subject and attachment depend on the constructor. Each method casts them
	 * and throws ClassCastException if called on the wrong form.
	 */
	public final Object subject;
	public Object attachment;

	/**
	 * Text-view form: attachment starts null, so getTextClassifier falls back to the system
	 * classifier.
	 */
	public CrossProcessLock(TextView textView) {
		Objects.requireNonNull(textView);
		this.subject = textView;
	}

	/** Binds each argument at its 1-based index according to its type. */
	@Override
	public final void bindTo(SqlProgram program) {
		// A null attachment means there are no arguments, and nothing is bound.
		Object[] args = (Object[]) attachment;
		if (args == null) {
			return;
		}
		for (int i = 0; i < args.length; i++) {
			Object arg = args[i];
			int index = i + 1;
			if (arg == null) {
				program.bindNull(index);
			} else if (arg instanceof byte[]) {
				program.bindBlob(index, (byte[]) arg);
			} else if (arg instanceof Float) {
				// Float widens to double. Integer, Short and Byte widen to long below.
				program.bindDouble(index, (Float) arg);
			} else if (arg instanceof Double) {
				program.bindDouble(index, (Double) arg);
			} else if (arg instanceof Long) {
				program.bindLong(index, (Long) arg);
			} else if (arg instanceof Integer) {
				program.bindLong(index, (Integer) arg);
			} else if (arg instanceof Short) {
				program.bindLong(index, (Short) arg);
			} else if (arg instanceof Byte) {
				program.bindLong(index, (Byte) arg);
			} else if (arg instanceof String) {
				program.bindString(index, (String) arg);
			} else if (arg instanceof Boolean) {
				// Booleans bind as 1 or 0.
				program.bindLong(index, ((Boolean) arg) ? 1L : 0L);
			} else {
				// Any other type, Character included, throws. Arguments before it have already
				// been bound.
				throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
						+ " Supported types: null, byte[], float, double, long, int, short, byte, string");
			}
		}
	}

	public CrossProcessLock(Object channel, FileLock lock) {
	    this.subject = channel;
	    this.attachment = lock;
	  }

	/**
	 * Blocks until this process holds an exclusive lock on the file. On failure it returns null
	 * after undoing whatever was acquired.
	 */
	public static CrossProcessLock acquire(Context context) {
		FileChannel channel = null;
	    FileLock lock = null;
	    try {
	      File lockFile = new File(context.getFilesDir(), "generatefid.lock");
	      channel = new RandomAccessFile(lockFile, "rw").getChannel();
	      lock = channel.lock();
	      return new CrossProcessLock(channel, lock);
	    } catch (IOException | Error | OverlappingFileLockException e) {
	      Log.e(TAG, "encountered error while creating and acquiring the lock, ignoring", e);
	    }
	    // Reached only on failure. The lock is released before its channel is closed.
	    if (lock != null) {
	      try {
	        lock.release();
	      } catch (IOException ignored) {
	        // ignoring the exception if the lock can't be released.
	      }
	    }
	    if (channel != null) {
	      try {
	        channel.close();
	      } catch (IOException ignored) {
	        // ignoring the exception if the channel can't be closed.
	      }
	    }
	    return null;
	}

	@Override
	public final String getSql() {
		return (String) subject;
	}

	/** Returns the set classifier, else the system one, else the no-op classifier. */
	public final TextClassifier getTextClassifier() {
		TextClassifier classifier = (TextClassifier) attachment;
		if (classifier == null) {
			// Looked up on every call, never cached.
			TextClassificationManager manager = ((TextView) subject).getContext()
					.getSystemService(TextClassificationManager.class);
			if (manager != null) {
				return manager.getTextClassifier();
			}
			return TextClassifier.NO_OP;
		}
		return classifier;
	}

	/** Release the lock on the file and close its channel */
	public final void releaseAndClose() {
		// Call only on an instance returned by acquire; the other forms fail these casts.
		try {
			((FileLock) attachment).release();
			((FileChannel) subject).close();
		} catch (IOException ie) {
			Log.e(TAG, "encountered error while releasing, ignoring", ie);
		}
	}
}
