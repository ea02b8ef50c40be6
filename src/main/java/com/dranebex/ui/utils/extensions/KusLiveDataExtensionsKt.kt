/*
 * Edits and merges LiveData values that wrap result lists. The list helpers copy the current data,
 * or start a new list when there is no data, change the copy and publish a new Success.
 * addOrReplace, addToStart and remove post their result asynchronously, while the plusAssign
 * operators set the value at once. Each combine overload builds a MediatorLiveData that watches
 * every source. It reruns the combiner when any source changes, but only once all sources hold
 * non-null values.
 */
package com.dranebex.ui.utils.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation

internal fun MutableLiveData<KusResult<List<KusConversation>>>.addOrReplace(
    conversation: KusConversation
) {
    // With no data yet, the list starts as just this conversation. The search below finds it at
    // index 0 and replaces it with itself, which gives a one-item list.
    val list = value?.dataOrNull?.toMutableList() ?: mutableListOf(conversation)
    val index = list.indexOfFirst { it.id == conversation.id }
    if (index == -1) {
        list.add(conversation)
    } else {
        list[index] = conversation
    }
    // postValue hands the list to the main thread later, so reading value right after this call
    // still returns the previous result.
    postValue(KusResult.Success(list))
}

internal fun <T> MutableLiveData<KusResult<List<T>>>.addToStart(
    obj: T
) {
    // The ordered set starts with obj, so obj stays first and any equal item already present is
    // dropped; for an existing [b, a] and obj a, the result is [a, b].
    postValue(KusResult.Success(mutableSetOf(obj).apply { addAll(value?.dataOrNull?.toMutableSet() ?: mutableSetOf()) }.toList()))
}

/**
 * Pairs the latest values of two sources; the mediator only forwards changes while it has an
 * active observer.
 */
@Suppress("unused")
internal fun <A, B, Result> LiveData<A>.combine(
    other: LiveData<B>,
    combiner: (A, B) -> Result
): LiveData<Result> =
    MediatorLiveData<Result>().also { mediator ->
        mediator.addSource(this) {
            // Nothing is emitted until the other source has a value, so the first result appears
            // only after both sources have emitted.
            other.value?.let { second ->
                mediator.value = combiner(it, second)
            }
        }
        mediator.addSource(other) {
            this.value?.let { first ->
                mediator.value = combiner(first, it)
            }
        }
    }

/**
 * Same scheme for three sources: each listener pairs its new value with the current values of the
 * other two, and it skips the update if any of them is null.
 */
@Suppress("unused")
internal fun <A, B, C, Result> LiveData<A>.combine(
    other1: LiveData<B>,
    other2: LiveData<C>,
    combiner: (A, B, C) -> Result
): LiveData<Result> =
    MediatorLiveData<Result>().also { mediator ->
        mediator.addSource(this) {
            other1.value?.let { second ->
                other2.value?.let { third ->
                    mediator.value = combiner(it, second, third)
                }
            }
        }
        mediator.addSource(other1) {
            this.value?.let { first ->
                other2.value?.let { third ->
                    mediator.value = combiner(first, it, third)
                }
            }
        }
        mediator.addSource(other2) {
            this.value?.let { first ->
                other1.value?.let { second ->
                    mediator.value = combiner(first, second, it)
                }
            }
        }
    }

/**
 * Four-source version; the combiner always receives arguments in the same order, whichever source
 * fired.
 */
@Suppress("unused")
internal fun <A, B, C, D, Result> LiveData<A>.combine(
    other1: LiveData<B>,
    other2: LiveData<C>,
    other3: LiveData<D>,
    combiner: (A, B, C, D) -> Result
): LiveData<Result> =
    MediatorLiveData<Result>().also { mediator ->
        mediator.addSource(this) {
            other1.value?.let { second ->
                other2.value?.let { third ->
                    other3.value?.let { forth ->
                        mediator.value = combiner(it, second, third, forth)
                    }
                }
            }
        }
        mediator.addSource(other1) {
            this.value?.let { first ->
                other2.value?.let { third ->
                    other3.value?.let { forth ->
                        mediator.value = combiner(first, it, third, forth)
                    }
                }
            }
        }
        mediator.addSource(other2) {
            this.value?.let { first ->
                other1.value?.let { second ->
                    other3.value?.let { forth ->
                        mediator.value = combiner(first, second, it, forth)
                    }
                }
            }
        }
        mediator.addSource(other3) {
            this.value?.let { first ->
                other1.value?.let { second ->
                    other2.value?.let { third ->
                        mediator.value = combiner(first, second, third, it)
                    }
                }
            }
        }
    }

/**
 * Five-source version with the same rule: every source must be non-null before the combiner runs.
 */
@Suppress("unused")
internal fun <A, B, C, D, E, Result> LiveData<A>.combine(
    other1: LiveData<B>,
    other2: LiveData<C>,
    other3: LiveData<D>,
    other4: LiveData<E>,
    combiner: (A, B, C, D, E) -> Result
): LiveData<Result> =
    MediatorLiveData<Result>().also { mediator ->
        mediator.addSource(this) {
            other1.value?.let { second ->
                other2.value?.let { third ->
                    other3.value?.let { forth ->
                        other4.value?.let { fifth ->
                            mediator.value = combiner(it, second, third, forth, fifth)
                        }
                    }
                }
            }
        }
        mediator.addSource(other1) {
            this.value?.let { first ->
                other2.value?.let { third ->
                    other3.value?.let { forth ->
                        other4.value?.let { fifth ->
                            mediator.value = combiner(first, it, third, forth, fifth)
                        }
                    }
                }
            }
        }
        mediator.addSource(other2) {
            this.value?.let { first ->
                other1.value?.let { second ->
                    other3.value?.let { forth ->
                        other4.value?.let { fifth ->
                            mediator.value = combiner(first, second, it, forth, fifth)
                        }
                    }
                }
            }
        }
        mediator.addSource(other3) {
            this.value?.let { first ->
                other1.value?.let { second ->
                    other2.value?.let { third ->
                        other4.value?.let { fifth ->
                            mediator.value = combiner(first, second, third, it, fifth)
                        }
                    }
                }
            }
        }
        mediator.addSource(other4) {
            this.value?.let { first ->
                other1.value?.let { second ->
                    other2.value?.let { third ->
                        other3.value?.let { forth ->
                            mediator.value = combiner(first, second, third, forth, it)
                        }
                    }
                }
            }
        }
    }

/**
 * Appends one item to a copy of the current list and sets it synchronously, so it must be called
 * on the main thread.
 */
internal operator fun MutableLiveData<KusResult<List<Any>>>.plusAssign(obj: Any) {
    this.value = KusResult.Success((this.value?.dataOrNull?.toMutableList() ?: mutableListOf()).apply { add(obj) })
}

/**
 * Like the single-item operator, but it appends every element of list in order; an empty list
 * still republishes the existing items as a new Success.
 */
internal operator fun MutableLiveData<KusResult<List<Any>>>.plusAssign(list: List<Any>) {
    this.value = KusResult.Success((this.value?.dataOrNull?.toMutableList() ?: mutableListOf()).apply { addAll(list) })
}

internal fun MutableLiveData<KusResult<List<KusConversation>>>.remove(conversation: KusConversation) {
    // With no data, the list starts as this conversation alone, so removing it yields an empty
    // Success list.
    val list: MutableList<KusConversation> = this.value?.dataOrNull?.toMutableList() ?: mutableListOf(conversation)
    val index = list.indexOfFirst { it.id == conversation.id }
    // Only the first entry with a matching id is removed; if no id matches, the list is unchanged
    // but is still posted.
    if (index != -1)
        list.removeAt(index)
    this.postValue(KusResult.Success(list))
}
