/*
 * Turns touches on the camera view into controller commands and scale changes for the
 * CameraViewActivity it is built with. A two-pointer event changes cameraInfo's scale in 0.01
 * steps, kept between 0.1 and 1. ACTION_POINTER_DOWN with other than two pointers sends stop.
 * Single touches are matched against a 3x3 grid laid over the shown image, and an outer cell
 * starts a move in its direction. The listener reads the activity's cameraInfo, controller,
 * cameraView and source fields directly, so these must be set before touches arrive.
 */
package org.dravetia.homecam;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class CameraTouchListener implements OnTouchListener
{
	final CameraViewActivity activity;
	/**
	 * The finger distance at the last accepted scale change. It starts at 0 and is never reset, so
	 * it carries over from one pinch to the next.
	 */
	private int lastSpan;
	
	CameraTouchListener(CameraViewActivity activity)
	{
		this.activity = activity;
		this.lastSpan = 0;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if(event.getPointerCount() == 2)
		{
			// Two fingers: pinch changes the scale
			int x0 = (int) event.getX(0);
			int y0 = (int) event.getY(0);
			int x1 = (int) event.getX(1);
			int y1 = (int) event.getY(1);
			
			// Distance between the two fingers, truncated to int: fingers at (100,100) and
			// (400,500) give sqrt(90000+160000) = 500.
			int span = (int) Math.sqrt((Math.abs(x0-x1) * Math.abs(x0-x1)) + (Math.abs(y0-y1) * Math.abs(y0-y1)));
			// A change of 10 pixels or less is ignored, so a small finger wobble leaves the scale
			// alone.
			if(Math.abs(span - this.lastSpan) > 10)
			{
				float prevScale = this.activity.cameraInfo.getScale();
				// Fingers closing raise the scale and spreading lowers it: with lastSpan 500, span
				// 480 and scale 0.5, the result is 0.51. On the first pinch lastSpan is 0, so the
				// scale goes down.
				float scaleFactor = (span < this.lastSpan ? prevScale + 0.01f : prevScale - 0.01f);
				scaleFactor = (scaleFactor < .1f ? .1f : scaleFactor);
				scaleFactor = (scaleFactor >= 1 ? 1 : scaleFactor);
				this.activity.cameraInfo.setScale(scaleFactor);
				// Updated only when a change is accepted, so a slow pinch builds up until it
				// passes 10 pixels.
				this.lastSpan = span;
			}
		}
		else if(event.getAction() == MotionEvent.ACTION_POINTER_DOWN)
		{
			this.activity.controller.stop(this.activity.cameraInfo);
		}
		else
		{
			int x = (int) event.getX();
			int y = (int) event.getY();
			
			// The visible image is split into a 3x3 grid of touch zones
			int width = (int) ((float) this.activity.cameraView.getHeight() / this.activity.source.getHeight() *
					this.activity.source.getWidth());
			int height = this.activity.cameraView.getHeight();
			// The image is fitted to the view height with its aspect kept, then centred. A
			// 1000x600 view and 640x480 source give width 800 and imageLeft 100.
			int imageLeft = (this.activity.cameraView.getWidth()/2) - width/2;
			
			int wx, wy;
			// Integer division can leave up to 2 pixels on the right and bottom outside every
			// cell. The centre cell has no Rect, so a touch there, or outside the image, reaches
			// the final else and stops the camera.
			wx = width/3;
			wy = height/3;
			
			int offsetX, offsetY;
			offsetX = imageLeft;
			offsetY = 0;
			// Rect.contains includes left and top but excludes right and bottom, so a point on a
			// shared border belongs to the cell to its right or below.
			Rect nwRect = new Rect(offsetX, offsetY, offsetX + wx, offsetY + wy);
			
			offsetX = imageLeft + wx;
			offsetY = 0;
			Rect nRect = new Rect(offsetX, offsetY, offsetX + wx, offsetY + wy);
			
			offsetX = imageLeft + (wx * 2);
			offsetY = 0;
			Rect neRect = new Rect(offsetX, offsetY, offsetX + wx, offsetY + wy);
			
			offsetX = imageLeft;
			offsetY = wy;
			Rect wRect = new Rect(offsetX, offsetY, offsetX + wx, offsetY + wy);
			
			offsetX = imageLeft + (wx * 2);
			offsetY = wy;
			Rect eRect = new Rect(offsetX, offsetY, offsetX + wx, offsetY + wy);
			
			offsetX = imageLeft;
			offsetY = (wy * 2);
			Rect swRect = new Rect(offsetX, offsetY, offsetX + wx, offsetY + wy);
			
			offsetX = imageLeft + wx;
			offsetY = (wy * 2);
			Rect sRect = new Rect(offsetX, offsetY, offsetX + wx, offsetY + wy);
			
			offsetX = imageLeft + (wx * 2);
			offsetY = (wy * 2);
			Rect seRect = new Rect(offsetX, offsetY, offsetX + wx, offsetY + wy);
			
			// Commands fire only on ACTION_DOWN. Every ACTION_UP sends stop, so the camera
			// moves only while the finger is held down.
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				// The cells don't overlap, so the order of these checks does not change which
				// command is sent.
				if(nwRect.contains(x, y))
				{
					this.activity.controller.moveUpLeft(this.activity.cameraInfo);
				}
				else if(nRect.contains(x, y))
				{
					this.activity.controller.moveUp(this.activity.cameraInfo);
				}
				else if(neRect.contains(x, y))
				{
					this.activity.controller.moveUpRight(this.activity.cameraInfo);
				}
				else if(wRect.contains(x, y))
				{
					this.activity.controller.moveLeft(this.activity.cameraInfo);
				}
				else if(eRect.contains(x, y))
				{
					this.activity.controller.moveRight(this.activity.cameraInfo);
				}
				else if(swRect.contains(x, y))
				{
					this.activity.controller.moveDownLeft(this.activity.cameraInfo);
				}
				else if(sRect.contains(x, y))
				{
					this.activity.controller.moveDown(this.activity.cameraInfo);
				}
				else if(seRect.contains(x, y))
				{
					this.activity.controller.moveDownRight(this.activity.cameraInfo);
				}
				else
				{
					this.activity.controller.stop(this.activity.cameraInfo);
				}
			}
			else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				this.activity.controller.stop(this.activity.cameraInfo);
			}
		}
		// Returning false lets the view's own touch handling run as well.
		return false;
	}
}
