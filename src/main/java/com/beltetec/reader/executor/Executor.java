/*
 * Wraps each Interactor in a Runnable and hands it to one pool of three threads.
 */
package com.beltetec.reader.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs interactors on a shared background thread pool.
 */
@Singleton
public class Executor {

	/**
	 * With three threads, at most three interactors run at once; later ones wait in the pool's
	 * queue.
	 */
	private final ExecutorService pool = Executors.newFixedThreadPool(3);

	@Inject
	public Executor() {
	}

	public void run(final Interactor interactor) {
		pool.execute(new Runnable() {
			@Override
			public void run() {
				interactor.run();
			}
		});
	}
}
