/*
 * Runs an ordered list of check steps registered by subclasses, stops at the first step that
 * returns false, and reports the outcome to one callback. Each step receives the params, a results
 * list shared across steps, and this task. stop can end the chain from another thread between
 * steps.
 */
package app.chain;

import model.query.ModelQueryTask;

import model.query.QueryResultCode;

import net.prilatia.CheckStep;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ChainTask {
   protected ModelQueryTask callback;
   protected ArrayList steps = new ArrayList();
   /**
    * Volatile, so a stop from another thread is seen before the next step.
    */
   protected volatile boolean running = false;
   private ArrayList params;
   private String tag;

   protected ChainTask() {
   }

   public final void setCallback(ModelQueryTask callback) {
      this.callback = callback;
   }

   protected final void addStep(CheckStep step) {
      this.steps.add(step);
   }

   public final void setTag(String tag) {
      this.tag = tag;
   }

   public final void execute(ArrayList params) {
      this.params = params;
      // doWork runs first, before running is set and before the step list is read.
      this.doWork();
      this.running = true;
      ArrayList results = new ArrayList();
      chain:
      if (this.steps.size() != 0) {
         Iterator iterator = this.steps.iterator();

         CheckStep step;
         do {
            if (!iterator.hasNext()) {
               // Every step passed, so code 1000 is reported with all collected results.
               this.callback.onResult(new QueryResultCode(1000, "success"), results);
               break chain;
            }

            step = (CheckStep)iterator.next();
            if (!this.running) {
               if (this.callback != null) {
                  this.callback.onStopped();
               }
               break chain;
            }
         } while(step.check(this.params, results, this));

         // a step returned false: either the chain was stopped or the step reports its own result
         if (this.callback != null) {
            if (!this.running) {
               this.callback.onStopped();
            } else {
               // A false return that is not a stop takes its outcome from the step: a success code
               // still reports the results, any other code goes to onError.
               QueryResultCode result = step.getError();
               if (result.isSuccess()) {
                  this.callback.onResult(result, results);
               } else {
                  this.callback.onError(result);
               }
            }
         }
      } else if (this.callback != null) {
         this.callback.onError(new QueryResultCode(2005, "chain size is zero"));
      }

      if (this.callback != null) {
         // When a callback is set, finish follows every outcome, including a stop and an empty
         // chain.
         this.callback.finish();
      }

      this.running = false;
   }

   public final boolean isRunning() {
      return this.running;
   }

   public final void stop() {
      this.running = false;
   }

   public final String getTag() {
      return this.tag;
   }

   protected abstract void doWork();
}
