/*
 * Saves chapter text to files off the caller's thread. Producers put QueueEntity items into a
 * bounded queue, and a worker thread started by init takes them in order. The worker saves each
 * item through ChapterSaveManager and then runs its optional IOk callback on the worker thread.
 * destroy discards pending items, clears the running flag and interrupts the worker so that its
 * blocked take returns.
 */
package com.selvobex.reader.core;

import com.selvobex.reader.core.finals.ChapterSaveManager;

import java.util.concurrent.ArrayBlockingQueue;

public class DownReaderQueue implements Runnable {
	
	public static final DownReaderQueue  Q = new DownReaderQueue ();
	private ArrayBlockingQueue<QueueEntity> queue = null;
	private volatile boolean isRunning;
	private volatile Thread thread;
	
	public DownReaderQueue(){
		// Holds at most 2000 waiting entries; put uses add, which throws IllegalStateException
		// once the queue is full.
		queue = new ArrayBlockingQueue<QueueEntity>(2000);
		isRunning = true;
	}
	
	/**
	 * Each call starts another thread. A worker started earlier stops after the entry it is
	 * handling, so only the newest thread consumes.
	 */
	public void init() {
		isRunning = true;
		thread = new Thread(this);
		thread.start();
	}
	
	public QueueEntity get(){
		try {
			return queue.take();
		} catch (InterruptedException e) {
			e.printStackTrace();
			return null;
		}
		
	}
	
	public void put(QueueEntity entity){
		if (entity != null) {
			queue.add(entity);
		}
	}
	
	public void destroy(){
		queue.clear();
		isRunning = false;
		if (thread != null) {
			thread.interrupt();
		}
		thread = null;
	}
	
	public boolean getIsStart(){
		return (thread != null && thread.isAlive());
	}

	@Override
	public void run() {
		// Comparing thread with the current thread makes a worker exit after destroy, or after a
		// newer init replaces it. An interrupted take yields null, and the loop then checks these
		// conditions again.
		while (isRunning && thread == Thread.currentThread()) {
			QueueEntity en = get();
			if (en != null) {
				// A positive chapter number selects the numbered save; zero or less falls back to
				// the string chapterId.
				if (en.chapter > 0) {
					ChapterSaveManager.saveChaperFile(en.bookId, en.chapter, en.content);
				}else{
					ChapterSaveManager.saveChaperFile(en.bookId, en.chapterId, en.content);
				}
				
				if (en.ok != null) {
					en.ok.ok();
				}
			}
		}
	}

	public static class QueueEntity{
		public String content;
		public String bookId;
		public String chapterId;
		public int chapter;
		public IOk ok;
		public QueueEntity(String content, String bookId, int chapter){
			this.content = content;
			this.bookId = bookId;
			this.chapter = chapter;
		}
		public QueueEntity(String content, String bookId, String chapterId) {
			this.content = content;
			this.bookId = bookId;
			this.chapterId = chapterId;
		}
		
		public QueueEntity(String content, String bookId, String chapterId, IOk ok) {
			this.content = content;
			this.bookId = bookId;
			this.chapterId = chapterId;
			this.ok = ok;
		}
		public QueueEntity(String content, String bookId, int chapter, IOk ok) {
			this.content = content;
			this.bookId = bookId;
			this.chapter = chapter;
			this.ok = ok;
		}
		
		public static interface IOk {
			public void ok();
		}
	}
}
