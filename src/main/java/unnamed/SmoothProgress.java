/*
 * Spreads a value change over 500 ms: update adds changes to a target, start fixes a
 * per-millisecond speed, and nextDelta returns the step since its previous call.
 */
package unnamed;

public class SmoothProgress{
	long duration = 0L;
	
	float target = 0;
	
	long startTime = 0;
	
	float lastValue = 0;
	
	float speed = 0;
	
	public void setDuration(long duration){
		// 时长固定为 500ms，忽略传入值
		this.duration = 500l;
	}
	
	public void update (float value){
		target += value - lastValue;
	}
	
	void start(){
		// setDuration must be called first, or duration is 0. For example, a target of 100 gives
		// 0.2 per ms, so the running total is 50 at 250 ms and exactly 100 from 500 ms on.
		speed = target / duration;
		
		startTime = System.currentTimeMillis();
		
		lastValue = 0;
	}
	
	public float nextDelta(){
		float delta;
		long deltaTime = System.currentTimeMillis() - startTime;
		if(deltaTime >= duration){
			float newValue = target;
			delta = newValue - lastValue;
			lastValue = newValue;
		}else{
			float newValue = speed * deltaTime;
			delta = newValue - lastValue;
			lastValue = newValue;
		}
		return delta;
	}
	
	public void reset(){
		start();
	}
	
	
}
