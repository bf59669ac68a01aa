package com.beltetec.reader.executor;

/**
 * A unit of work that the Executor runs off the main thread.
 */
public interface Interactor {

	void run();
}
