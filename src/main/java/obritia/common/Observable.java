package obritia.common;

/**
 * Implementation of Observer/Observable pattern.
 * 
 * Use this with nested anonymous or local classes for observing specific variables
 *
 * @param <T> type of observer
 */
public interface Observable<T>
{
	/**
	 * Add an observer.
	 * @param o observer
	 */
	void addObserver(final T o);
	
	/**
	 * Remove an observer.
	 * @param o observer
	 */
	void removeObserver(final T o);
}
