/*
 * Batches 2D drawing into OpenGL ES 1.x indexed draw calls. Texture uploads and deletions are
 * queued through the synchronized static methods and run at the start of drawFrame. drawFrame then
 * walks the render-call list from Graphics, and each primitive method appends vertices, colors,
 * texture coordinates and indices to shared arrays. Before every append, prepareBatch draws the
 * pending batch with glDrawElements if the draw type, texture or scissor box changes, or if the
 * batch lacks room. It also caches texture, blend and scissor state so GL is only told about
 * changes. initGL must run before drawFrame, since it stores the GL handle and sets the array
 * pointers that every flush reads.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.opengl.GLUtils;
import android.util.Log;

import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class GLRenderer 
{
	/**
	 * When set, turns on the queue bounds checks, flush counting and log output below; not final,
	 * so it can be switched while running.
	 */
	static boolean DEBUG = false;

	/**
	 * Capacity of the shared texture operation queue, which drawFrame empties once per frame.
	 */
	private static final int		MAX_TEXTURE_CALLS		= 4096;

    /**
     * Index capacity of one batch. The vertex and texture coordinate arrays hold two values per
     * slot, so the same number of vertices also fits. prepareBatch flushes a non-empty batch
     * before an append would reach this count.
     */
    static final int		MAX_INDICES_PER_BATCH	= 4096;

    /**
     * Handles of the textures generated for strings by drawSubstring, filled from slot 0 upward;
     * static, so every renderer instance shares them.
     */
    private static int[]			_fontTextures 			= new int[64];
    /**
     * Number of used slots in _fontTextures; deleteFontTextures deletes that many handles and
     * resets it to 0.
     */
    private static int				_fontTextureIndex		= 0;

	/**
	 * Matches the zero default of _currentDrawType, which prepareBatch treats the same as an empty
	 * batch.
	 */
	private static final int DRAW_TYPE_NONE = 0;
	
	/**
	 * Operation codes stored in TextureOperation.type and dispatched by the switch in drawFrame.
	 */
	private static final int UPLOAD = 0;

	private static final int DELETE = 1;

    /**
     * One queued texture request: either an image to upload or a handle buffer to delete,
     * depending on type.
     */
    private static class TextureOperation
    {
    	private int				type;
    	private Image			image;
    	private IntBuffer		glHandle;
    }
    
    /**
     * Static pool of preallocated operations, created by the first instance constructed. Entries
     * are reused rather than allocated per request, and the array itself serves as the lock for
     * the queue.
     */
    private static TextureOperation[] _textureOperations = null;
    
    /**
     * Number of pending entries in _textureOperations. It is changed only under that array's lock
     * and is reset to 0 once drawFrame has drained the queue.
     */
    private static int				_textureCallIndex = 0;
    		
    /**
     * Sine and cosine at 32 steps of 11.25 degrees, so index 8 is 90 degrees and index 24 is 270
     * degrees. Ellipses and rounded corners read these tables instead of calling Math.
     */
    private float[] 						sinTable = new float[32];
    private float[] 						cosTable = new float[32];

    /**
     * Context stored by the last initGL; prepareBatch issues its state changes and draws through
     * it.
     */
    private GL10 							_gl;    
    
    // projection matrix related
    
    private int                				viewportWidth;
    /**
     * Kept for glScissor, which counts y from the bottom of the viewport rather than the top.
     */
    private int                				viewportHeight;
    
    // scissorbox related
    private int								_scissorX1;
    /**
     * Clip rectangle in top-down pixel coordinates, set by initGL and by render call type 14. It
     * reaches GL only at the next flush, when _scissorDirty is set.
     */
    private int								_scissorY1;
    private int								_scissorX2;
    private int								_scissorY2;
    /**
     * Set when the applied box has no area; flushes then skip glDrawElements but still reset the
     * batch.
     */
    private boolean							_scissorBoxEmpty = false;
    private boolean							_scissorDirty = false;
    
    // batch rendering related

    private short[]							_vertexArray;
    /**
     * Backing arrays for the GL client arrays. _vertexArray holds x,y shorts per vertex,
     * _texCoordArray holds 16.16 fixed-point u,v pairs, _colorArray holds one packed int of four
     * color bytes per vertex, and _indexArray holds the indices to draw.
     */
    private int[]							_texCoordArray;
    private int[]							_colorArray;
    private short[]							_indexArray;
    
    /**
     * Buffers wrapping those arrays. initGL hands them to the GL pointer calls, while the draw
     * methods write straight into the arrays.
     */
    private ShortBuffer						vertices;
    private IntBuffer						texCoords;
    private IntBuffer						colors;
    private ShortBuffer 						_indices;
    
    /**
     * Write positions in the backing arrays for the current batch. The vertex and texture
     * coordinate offsets count array elements (two per vertex), and the color offset counts
     * vertices. All return to 0 after each flush, so a batch always starts at element 0.
     */
    private int 							_currentColorOffset;
    private int 							_currentVertexOffset;
    private int 							_currentTexCoordOffset;
    private int 							_currentIndexOffset;

    /**
     * Number of indices queued in the current batch, passed as the count to glDrawElements.
     */
    private int 							_currentIndexCount;
    /**
     * Primitive type of the pending batch. Each draw method sets it only after calling
     * prepareBatch, so a flush triggered there still draws the old batch with the old type.
     */
    private int 							_currentDrawType;
    
    /**
     * Texture used by the pending batch, 0 for none; taken from prepareBatch's destinedTexture
     * argument.
     */
    private int 							_currentTexture;
    /**
     * Texture recorded as bound in GL, which lets prepareBatch skip a redundant glBindTexture.
     */
    private int 							_lastBoundTexture;
    /**
     * Mirrors whether the texture coordinate array and GL_TEXTURE_2D are currently enabled.
     */
    private boolean 						_textureEnabled;

    /**
     * Mirrors GL_BLEND, so flushes only toggle it when the needed state changes.
     */
    private boolean							_blendEnabled;
    /**
     * Set by draw methods that ask for blending. It decides blending for untextured batches at
     * flush and is cleared afterwards.
     */
    private boolean 						_blendForNextFlush;

    /**
     * Flushes in the current frame; counted and logged only when DEBUG is set.
     */
    private int 							_numFlushes;
    
    /**
     * Allocates this instance's batch arrays and trig tables. The static texture queue is
     * allocated only when it is still null, then shared by later instances.
     */
    public GLRenderer()
    {
    	if ( _textureOperations == null )
    	{
    		_textureOperations = new TextureOperation[MAX_TEXTURE_CALLS];
    		
    		for ( int i = 0; i < MAX_TEXTURE_CALLS; i++ )
    		{
    			_textureOperations[i] = new TextureOperation(); 
    		}
    	}
    	
    	// Two shorts per vertex for MAX_INDICES_PER_BATCH vertices; texture coordinates also take
    	// two values per vertex, colors one int per vertex.
    	_vertexArray = new short[MAX_INDICES_PER_BATCH * 2];
    	_texCoordArray = new int[MAX_INDICES_PER_BATCH * 2];
    	_colorArray = new int[MAX_INDICES_PER_BATCH];
    	_indexArray = new short[MAX_INDICES_PER_BATCH];

        vertices = ShortBuffer.wrap(_vertexArray);
        texCoords = IntBuffer.wrap(_texCoordArray);
        colors = IntBuffer.wrap(_colorArray);
        _indices = ShortBuffer.wrap(_indexArray);

        float angle;
		for (int i = 0; i < 32; i++)
		{
			// Steps of 360 / 32 = 11.25 degrees: i = 8 gives 90 degrees and i = 16 gives 180
			// degrees.
			angle = 360.0f / 32.0f * i;
			sinTable[i] = (float) Math.sin(Math.toRadians(angle));
			cosTable[i] = (float) Math.cos(Math.toRadians(angle));
		}
		
		// Leaves buffer positions and write offsets at 0 even before initGL runs.
		beginFrame();
    }
    /**
     * Sets fixed GL state, the projection, the client array pointers and the scissor, and resets
     * the cached texture and blend flags to match the GL calls made here. Must run before
     * drawFrame, which draws through the stored GL handle.
     */
    public final void initGL ( GL10 gl, int width, int height )
    {
        // Set the viewport (area of the window)
        gl.glViewport ( 0, 0, width, height );
        
        viewportWidth = width;
        viewportHeight = height;
        
        // select the projection matrix and clear it
        
        gl.glMatrixMode ( GL10.GL_PROJECTION );
        gl.glLoadIdentity ();
        // Bottom is height and top is 0, so y grows downward and one unit is one pixel, with (0,0)
        // at the top-left corner.
        gl.glOrthof ( 0.0f, width, height, 0.0f, -1000.0f, 1000.0f );
        
        // select the modelview matrix and clear it
        gl.glMatrixMode ( GL10.GL_MODELVIEW );
        gl.glLoadIdentity ();

        // small offset for rasterization of non-antialiased lines/triangles
        gl.glTranslatef ( .16f, .16f, 0.0f );

        gl.glDisable ( GL10.GL_DITHER );

        // set the clear color to black
        gl.glClearColor ( 0.0f, 0.0f, 0.0f, 0.0f );

        // enable smooth shading
        gl.glShadeModel ( GL10.GL_SMOOTH );

		// enable the GL state needed for rendering quads
        gl.glEnableClientState ( GL10.GL_VERTEX_ARRAY );
        gl.glEnableClientState ( GL10.GL_COLOR_ARRAY );

        // The scissor test stays on; the box itself is set lazily in prepareBatch.
        gl.glEnable ( GL10.GL_SCISSOR_TEST );

        gl.glDisable ( GL10.GL_CULL_FACE );
        
        // The blend function is fixed once here; prepareBatch only enables or disables GL_BLEND.
        gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
        gl.glClientActiveTexture( GL10.GL_TEXTURE0 );
        gl.glActiveTexture( GL10.GL_TEXTURE0 );

        // GL_MODULATE multiplies each texel by the vertex color. The per-vertex color therefore
        // tints images and supplies the color of text drawn from alpha-only textures.
        gl.glTexEnvx( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE  );
        
        // Uploaded pixel rows are read without padding, which suits rows of any width, such as an
        // 8-bit alpha bitmap 50 pixels wide.
        gl.glPixelStorei( GL10.GL_UNPACK_ALIGNMENT, 1 );
        
        // Pointers are set once here and not again. Every batch is written from element 0 of the
        // backing arrays, which matches the start of these buffers.
        gl.glVertexPointer( 2, GL10.GL_SHORT, 0, vertices );
        gl.glTexCoordPointer( 2, GL10.GL_FIXED, 0, texCoords );
        // Four unsigned bytes per vertex, read from each packed int color.
        gl.glColorPointer( 4, GL10.GL_UNSIGNED_BYTE, 0, colors );
        
        // Clip covers the whole viewport and is marked dirty so the first flush applies it.
        _scissorX1 = 0;
        _scissorY1 = 0; 
        _scissorX2 = width;
        _scissorY2 = height;
        _scissorDirty = true;
        
        // Cached flags are forced to agree with the explicit GL calls, so the comparisons in
        // prepareBatch start from the real state.
        _blendEnabled = false;
        gl.glDisable( GL10.GL_BLEND );
        
        _lastBoundTexture = 0;
        
        _textureEnabled = false;

        gl.glDisableClientState(  GL10.GL_TEXTURE_COORD_ARRAY );
        gl.glDisable( GL10.GL_TEXTURE_2D );
        
        beginFrame();
        _gl = gl;
    }

    /**
     * Discards any queued geometry without drawing it and returns all write positions to 0.
     * drawFrame calls it first, so a batch never carries over into the next frame.
     */
    private final void beginFrame ()
    {        
        vertices.position ( 0 );
        texCoords.position ( 0 );
        colors.position ( 0 );
        _indices.position ( 0 );
        
        _currentIndexCount = 0;

        _currentVertexOffset = 0;
        _currentColorOffset = 0;
        _currentTexCoordOffset = 0;
        _currentIndexOffset = 0;

        _blendForNextFlush = false;
        
    	if ( DEBUG )
        {
        	_numFlushes = 0;
        }
    }
    
    public final void notifyFrameReady()
    {    	
    }
    
    /**
     * Queues an upload for drawFrame to perform, in order with any queued deletions. It
     * synchronizes on the shared array, so callers and drawFrame see a consistent queue.
     */
    static final void uploadTexture(Image image)
	{
    	synchronized(_textureOperations)
    	{
    		if ( DEBUG && _textureCallIndex >= MAX_TEXTURE_CALLS )
    		{
    			throw new ArrayIndexOutOfBoundsException( "MAX_TEXTURE_CALLS exceeded" );
    		}
    		
    		TextureOperation operation = _textureOperations[_textureCallIndex];
    		operation.type = UPLOAD;
			operation.image = image;
			_textureCallIndex++;
    	}
    }
    
    /**
     * Queues deletion of the texture named in glHandle. The GL call happens in drawFrame, in order
     * with the uploads queued before and after it.
     */
    static final void deleteTexture( IntBuffer glHandle )
    {
    	synchronized(_textureOperations)
    	{	
    		if ( DEBUG && _textureCallIndex >= MAX_TEXTURE_CALLS )
    		{
    			throw new ArrayIndexOutOfBoundsException( "MAX_TEXTURE_CALLS exceeded" );
    		}
    		
    		TextureOperation operation = _textureOperations[_textureCallIndex];
    		operation.type = DELETE;
			operation.glHandle = glHandle;
			_textureCallIndex++;
    	}
    }
    
    /**
     * Renders one frame. It resets the batch, runs the queued texture operations under the queue
     * lock, and passes every Graphics render call to a primitive method. It then flushes the last
     * batch and calls glFlush.
     */
    public final void drawFrame ()
    {
    	beginFrame();
		
    	GL10 gl = _gl; 
    	
    	synchronized(_textureOperations)
    	{
    		for ( int i = 0; i < _textureCallIndex; i++ )
    		{
    			TextureOperation operation = _textureOperations[i];
    			switch (operation.type)
				{
					case UPLOAD:
					{
						// Flush point before the upload changes texture state. beginFrame has just
						// emptied the batch, so in practice this only sets the current texture to
						// 0.
						prepareBatch( 0, -1, 0 );
						
						Image image = operation.image;
						
						// Clears the slot's reference, so the pooled entry no longer keeps the
						// image reachable.
						operation.image = null;

						image.uploadTexture (gl);
						// Recorded as bound, so a following batch that uses this image skips
						// glBindTexture.
						_lastBoundTexture = image.getGlHandle();
						
					}
					break;
					
					case DELETE:
					{
						// Deletes the one texture named by the first element of glHandle.
						gl.glDeleteTextures( 1, operation.glHandle );
						
						if ( DEBUG )
						{
							Log.i("NIMBUS", "deleting texture " + operation.glHandle.get(0) + " error " + gl.glGetError() );
						}
					}
					break;
				}
	   		}
    		
    		// Reset only after all entries have run; new requests wait on the lock until then.
    		_textureCallIndex = 0;
    	}
    	    		
    	// Calls are appended to batches in list order, and batches are drawn in that order, so
    	// later calls paint over earlier ones.
    	int numCalls = Graphics.getRenderCallCount();
    	GraphicsCall[] graphicsCalls = Graphics.getRenderCalls();
    	
    	for ( int i = 0; i < numCalls; i++ )
    	{
    		GraphicsCall call = graphicsCalls[i];

    		// Each callType selects one primitive method; a type without a case is skipped.
    		switch ( call.callType )
    		{
    			case 9:
       				drawLine(call);
    				break;
    				
    			case 1:
       				drawRect(call);
   				    
    				break;
    				
    			case 5:
       				fillRect(call);
    				
    				break;
    				
    			case 4:
       				drawRoundRect(call);
    				
    				break;
    				
    			case 8:
       				fillRoundRect(call);
    				
    				break;
    				
    			case 2:
       				drawEllipse(call);
    				
    				break;
    				
    			case 6:
       				fillEllipse(call);
    				
    				break;
    				
    			case 3:
       				drawTriangle(call, false);
    				
    				break;
    				
    			case 7:
       				fillTriangle(call, false);
    				
    				break;
    				
    			case 10:
       				drawRegion(call);
    				
    				break;
    				
    			case 16:
       				drawRegionExtended(call);
    				
    				break;
   				
    			case 11:
       				fillTriangle( call, true );
    				
    				break;

    			case 12:
       				fillGradient( call, true );
   				
    				break;

    			case 13:
       				fillGradient( call, false );
   				
    				break;

    			case 14:
       				
    				// Draws the pending batch under the old clip before the box changes.
    				// destinedDrawType -1 never equals a real draw type, so any non-empty batch
    				// flushes here.
    				prepareBatch(0, -1, _lastBoundTexture );
    				
    				_scissorX1 = call.x1;
    				_scissorY1 = call.y1;
    				
    				_scissorX2 = call.x2;
    				_scissorY2 = call.y2;
    				
    				// Reaches GL through glScissor at the next flush, not now.
    				_scissorDirty = true;
    				
    				break;

    			case 15:
    				// Text needs the GL handle directly, because it creates and uploads its own
    				// texture.
    				drawSubstring(call, gl);

    				break;
    		}
    	}
    	
		// Flushes whatever remains; -1 again forces the draw of a non-empty batch.
		prepareBatch( 0, -1, _lastBoundTexture );
		
		gl.glFlush();

		if ( DEBUG )
        {
			Log.i("NIMBUS", "primitives " + numCalls + " flushes " + _numFlushes );
        }
    }
    
    /**
     * Deletes every string texture generated since the last reset in a single call and restarts
     * slot use at 0. With no slots used, it makes no GL call.
     */
    public static final void deleteFontTextures ( GL10 gl )
    {
    	if (_fontTextureIndex != 0)
    	{
			gl.glDeleteTextures ( _fontTextureIndex, _fontTextures, 0 );
			_fontTextureIndex = 0;
    	}
    }

    private final boolean needsBlend ( int color )
    {
    	return ((color >> 24) < 255);
    }
    
    /**
     * Outlines the rectangle with four GL_LINES segments over four shared vertices, taking eight
     * indices. Vertex order is top-left, top-right, bottom-right, bottom-left in y-down
     * coordinates.
     */
    private final void drawRect ( GraphicsCall call )
    {
        // Flushes first if the pending batch differs or lacks room for 8 indices. The draw type is
        // set only afterwards, so that flush draws the old batch with its own type.
        prepareBatch( 4 * 2, GL10.GL_LINES, 0);       
        _currentDrawType = GL10.GL_LINES;
        
        short x1 = (short)call.x1;
        short y1 = (short)call.y1;
        short x2 = (short)call.x2;
        short y2 = (short)call.y2;
        
        int v = _currentVertexOffset;
        
        _vertexArray[v++] = x1;
        _vertexArray[v++] = y1;
        
        _vertexArray[v++] = x2;
        _vertexArray[v++] = y1;
        
        _vertexArray[v++] = x2;
        _vertexArray[v++] = y2;
        
        _vertexArray[v++] = x1;
        _vertexArray[v++] = y2;

        _currentVertexOffset += 4 * 2;
        
        int c = call.color1;
        
        v = _currentColorOffset;

    	_colorArray[v++] = c;
    	_colorArray[v++] = c;
    	_colorArray[v++] = c;
    	_colorArray[v++] = c;

    	_currentColorOffset += 4;

        v = _currentIndexOffset;
        // Index of the first vertex just written; the vertex offset counts shorts, two per vertex.
        // Example: an offset of 8 before this rectangle becomes 16 after, giving vo = (16 - 8) / 2
        // = 4.
        int vo = (_currentVertexOffset - (4 * 2)) >> 1; //   / 2

    	// The pairs (0,1), (1,2), (2,3) and (3,0) close the outline.
    	_indexArray[v++] = (short)(vo + 0);
    	_indexArray[v++] = (short)(vo + 1);
    	
    	_indexArray[v++] = (short)(vo + 1);
    	_indexArray[v++] = (short)(vo + 2);

    	_indexArray[v++] = (short)(vo + 2);
    	_indexArray[v++] = (short)(vo + 3);

    	_indexArray[v++] = (short)(vo + 3);
    	_indexArray[v++] = (short)(vo + 0);
    	
    	_currentIndexOffset += (2 * 4);
        
        _currentIndexCount += 4 * 2;
        
        if ( needsBlend(c) )
        {
        	_blendForNextFlush = true;
        }
    }

    /**
     * Writes three vertices and two segments: the line itself, then a second segment from the end
     * point to one pixel further right and down.
     */
    private final void drawLine ( GraphicsCall call )
    {
        prepareBatch( 2 * 2, GL10.GL_LINES, 0);
        _currentDrawType = GL10.GL_LINES;
        
        int v = _currentVertexOffset;
                
        int x1 = call.x1;
        int y1 = call.y1;
        
        int x2 = call.x2;
        int y2 = call.y2;
        
        _vertexArray[v++] = (short)x1;
        _vertexArray[v++] = (short)y1;
        
        _vertexArray[v++] = (short)x2;
        _vertexArray[v++] = (short)y2;

        _vertexArray[v++] = (short)(x2 + 1);
        _vertexArray[v++] = (short)(y2 + 1);
        
        int c = call.color1;

        v = _currentColorOffset;

    	_colorArray[v++] = c;
    	_colorArray[v++] = c;
    	_colorArray[v++] = c;
        
    	_currentColorOffset += 3;

        v = _currentIndexOffset;
        // Computed before the vertex offset is advanced below, so it already points at this line's
        // first vertex.
        int vo = _currentVertexOffset >> 1; // / 2

        // line

    	_indexArray[v++] = (short)(vo);
    	_indexArray[v++] = (short)(vo + 1);
    	
    	_indexArray[v++] = (short)(vo + 1);
    	_indexArray[v++] = (short)(vo + 2);

        _currentVertexOffset += 3 * 2;
        _currentIndexOffset += 4;
        _currentIndexCount += 4;
        
        if ( needsBlend(c) )
        {
        	_blendForNextFlush = true;
        }
    }

    /**
     * Fills the rectangle as two triangles that share the diagonal between vertices 1 and 3.
     */
    private final void fillRect ( GraphicsCall call )
    {
        prepareBatch( 6, GL10.GL_TRIANGLES, 0);
        _currentDrawType = GL10.GL_TRIANGLES;
        
        short x1 = (short)call.x1;
        short y1 = (short)call.y1;
        short x2 = (short)call.x2;
        short y2 = (short)call.y2;
        
        int v = _currentVertexOffset;
        
        _vertexArray[v++] = x1;
        _vertexArray[v++] = y1;
        
        _vertexArray[v++] = x2;
        _vertexArray[v++] = y1;
        
        _vertexArray[v++] = x2;
        _vertexArray[v++] = y2;
        
        _vertexArray[v++] = x1;
        _vertexArray[v++] = y2;

        _currentVertexOffset += 4 * 2;

        int c = call.color1;
        
        // blending - only if alpha is used
        
        v = _currentColorOffset;

        _colorArray[v++] = c;
        _colorArray[v++] = c;
        _colorArray[v++] = c;
        _colorArray[v++] = c;

    	_currentColorOffset += 4;

        v = _currentIndexOffset;
        int vo = (_currentVertexOffset - (4 * 2)) >> 1; // / 2

        // With vo = 4 this writes 4,5,7 and 7,5,6.
        _indexArray[v++] = (short)(vo + 0);
        _indexArray[v++] = (short)(vo + 1);
        _indexArray[v++] = (short)(vo + 3);

        _indexArray[v++] = (short)(vo + 3);
        _indexArray[v++] = (short)(vo + 1);
        _indexArray[v++] = (short)(vo + 2);
        

        _currentIndexOffset += 3 * 2;
        _currentIndexCount += 6;

        if ( needsBlend(c) )
        {
        	_blendForNextFlush = true;
        }
    }

    /**
     * Built like fillRect, but with two colors that smooth shading interpolates across the quad.
     */
    private final void fillGradient ( GraphicsCall call, boolean vertical )
    {
        prepareBatch( 6, GL10.GL_TRIANGLES, 0);
        _currentDrawType = GL10.GL_TRIANGLES;
        
        short x1 = (short)call.x1;
        short y1 = (short)call.y1;
        short x2 = (short)call.x2;
        short y2 = (short)call.y2;
        
        int v = _currentVertexOffset;
        
        _vertexArray[v++] = x1;
        _vertexArray[v++] = y1;
        
        _vertexArray[v++] = x2;
        _vertexArray[v++] = y1;
        
        _vertexArray[v++] = x2;
        _vertexArray[v++] = y2;
        
        _vertexArray[v++] = x1;
        _vertexArray[v++] = y2;

        _currentVertexOffset += 4 * 2;


        int c1 = call.color1;
        int c2 = call.color2;
        
        // blending - only if alpha is used
        
        v = _currentColorOffset;

        // When vertical, the top vertices (x1,y1) and (x2,y1) get color2 and the bottom ones get
        // color1. Otherwise the left vertices (x1,y1) and (x1,y2) get color2 and the right ones
        // get color1.
        if (vertical)
        {        
	        _colorArray[v++] = c2;
	        _colorArray[v++] = c2;
	        _colorArray[v++] = c1;
	        _colorArray[v++] = c1;
        }
        else
        {        
	        _colorArray[v++] = c2;
	        _colorArray[v++] = c1;
	        _colorArray[v++] = c1;
	        _colorArray[v++] = c2;
        }

    	_currentColorOffset += 4;

        v = _currentIndexOffset;
        int vo = (_currentVertexOffset - (4 * 2)) >> 1; // / 2

        _indexArray[v++] = (short)(vo + 0);
        _indexArray[v++] = (short)(vo + 1);
        _indexArray[v++] = (short)(vo + 3);

        _indexArray[v++] = (short)(vo + 3);
        _indexArray[v++] = (short)(vo + 1);
        _indexArray[v++] = (short)(vo + 2);
        

        _currentIndexOffset += 3 * 2;
        _currentIndexCount += 6;

        if (needsBlend(c1) || needsBlend(c2))
        {
        	_blendForNextFlush = true;
        }
    }

    /**
     * Outlines a rounded rectangle with 40 GL_LINES vertices, each consecutive pair forming a
     * segment. The first 8 make the four straight edges, then each corner arc adds four segments.
     */
    private final void drawRoundRect ( GraphicsCall call )
    {
    	// 10 * 4 = 40 indices, one per vertex: 8 for the edges plus 4 corners of 8.
    	prepareBatch(10 * 4, GL10.GL_LINES, 0);
    	_currentDrawType = GL10.GL_LINES;

    	final short[] va = _vertexArray;
    	final int[] ca = _colorArray;
    	final short indices[] = _indexArray;

    	final float x1 = call.x1;
    	final float y1 = call.y1;
    	final float x2 = call.x2;
    	final float y2 = call.y2;
    	final float aw = call.arcWidth;
    	final float ah = call.arcHeight;

    	int v = _currentVertexOffset;

    	// Edges inset by the arc size, written as endpoint pairs in the order top, right, bottom,
    	// left.
    	va[v + 0] = (short)(x1 + aw);
    	va[v + 1] = (short)y1;

    	va[v + 2] = (short)(x2 - aw + 1);
    	va[v + 3] = (short)y1;

    	va[v + 4] = (short)x2;
    	va[v + 5] = (short)(y1 + ah);

    	va[v + 6] = (short)x2;
    	va[v + 7] = (short)(y2 - ah);

    	va[v + 8] = (short)(x1 + aw);
    	va[v + 9] = (short)y2;

    	va[v + 10] = (short)(x2 - aw + 1);
    	va[v + 11] = (short)y2;

    	va[v + 12] = (short)x1;
    	va[v + 13] = (short)(y1 + ah);

    	va[v + 14] = (short)x1;
    	va[v + 15] = (short)(y2 - ah);

    	_currentVertexOffset += 16;

    	v += 16;

    	// sample a quarter circle from 270 to 360 degrees

    	float[] arc = new float[10];

    	// Table indices 24, 26, 28, 30 and 0 are 270, 292.5, 315, 337.5 and 360 degrees. That
    	// gives five points and four arc steps of 22.5 degrees, stored as sin,cos pairs.
    	arc[0] = sinTable[24];
    	arc[1] = cosTable[24];

    	arc[2] = sinTable[26];
    	arc[3] = cosTable[26];

    	arc[4] = sinTable[28];
    	arc[5] = cosTable[28];

    	arc[6] = sinTable[30];
    	arc[7] = cosTable[30];

    	arc[8] = sinTable[0];
    	arc[9] = cosTable[0];

    	// create vertices

    	for (int i = 0; i < 4; i++)
    	{
    		float s_x = 0.0f;
    		float s_y = 0.0f;

    		boolean mx = false;
    		boolean my = false;

    		// Each corner picks a start point, and mx and my choose whether the sine and cosine
    		// terms are used directly or as 1 minus their value.
    		switch (i)
    		{
    		case 0: 
    			s_x = x1 + aw;
    			s_y = y1;
    			mx = true;

    			break;

    		case 1: 
    			s_x = x2 - 2 * aw;
    			s_y = y1;

    			break;

    		case 2: 
    			s_x = x2 - 2 * aw;
    			s_y = y2 - ah;

    			my = true;

    			break;

    		case 3: 
    			s_x = x1 + aw;
    			s_y = y2 - ah;

    			mx = true;
    			my = true;

    			break;
    		}

    		for (int j = 0; j < 4; j++)
    		{
    			int mul1 = (j << 1);
    			int mul2 = ((j + 1) << 1);

    			// Tracing corner 0: mx gives arc_x = sin and the unset my gives arc_y = 1 - cos.
    			// At 270 degrees, (-1, 1) maps to (x1, y1 + ah); at 360 degrees, (0, 0) maps to
    			// (x1 + aw, y1). The result is a quarter arc joining the left edge to the top
    			// edge.
    			float arc_x1 = (mx ? arc[mul1] : (1 - arc[mul1]));
    			float arc_y1 = (my ? arc[mul1 + 1] : (1 - arc[mul1 + 1]));

    			float arc_x2 = (mx ? arc[mul2] : (1 - arc[mul2]));
    			float arc_y2 = (my ? arc[mul2 + 1] : (1 - arc[mul2 + 1]));

    			va[v + 0] = (short)(s_x + arc_x1 * aw);
    			va[v + 1] = (short)(s_y + arc_y1 * ah);

    			va[v + 2] = (short)(s_x + arc_x2 * aw);
    			va[v + 3] = (short)(s_y + arc_y2 * ah);
    			
    			// Four shorts, two vertices, per segment. GL_LINES shares no endpoints, so
    			// neighbouring segments repeat theirs.
    			v += 4;
    		}

    		_currentVertexOffset += 4 * 4;
    	}
    	
      	// create colors 

    	final int c = call.color1;
    	int cofs = _currentColorOffset;
    	
    	for (int i = 0; i < 10 * 4; i++)
    	{
    		ca[cofs + i] = c;
    	}
    	
    	_currentColorOffset += 10 * 4;

    	// create indices

    	int ofs = _currentVertexOffset - (10 * 4) * 2;
    	ofs >>= 1;

    	cofs = _currentIndexOffset;

    	// Sequential indices, so vertices 2k and 2k+1 form segment k.
    	for (int i = 0; i < 10 * 4; i++)
    	{
    		indices[cofs + i] = (short)(ofs + i);
    	}
    	
    	_currentIndexOffset += 10 * 4;

    	_currentIndexCount += (10 * 4);

		if ( needsBlend(c) )
		{
			_blendForNextFlush = true;
		}
    }

    /**
     * Fills a rounded rectangle with 60 triangle indices. One rectangle inset horizontally by aw
     * and one inset vertically by ah overlap to cover everything except the corners. Each corner
     * is then a fan of four triangles around its arc center.
     */
    private final void fillRoundRect ( GraphicsCall call )
    {
    	prepareBatch(15 * 4, GL10.GL_TRIANGLES, 0);
    	_currentDrawType = GL10.GL_TRIANGLES;

    	final short[] va = _vertexArray;
    	final int[] ca = _colorArray;
    	final short indices[] = _indexArray;

    	final float x1 = call.x1;
    	final float y1 = call.y1;
    	final float x2 = call.x2;
    	final float y2 = call.y2;
    	final float aw = call.arcWidth;
    	final float ah = call.arcHeight;

    	int v = _currentVertexOffset;

    	// The first rectangle spans x1+aw to x2-aw at full height.
    	va[v + 0] = (short)(x1 + aw);
    	va[v + 1] = (short)y1;

    	va[v + 2] = (short)(x2 - aw);
    	va[v + 3] = (short)y1;

    	va[v + 4] = (short)(x2 - aw);
    	va[v + 5] = (short)y2;

    	va[v + 6] = (short)(x1 + aw);
    	va[v + 7] = (short)y2;

    	v += 8;

    	_currentVertexOffset += 8;

    	// The second spans y1+ah to y2-ah at full width.
    	va[v + 0] = (short)x1;
    	va[v + 1] = (short)(y1 + ah);

    	va[v + 2] = (short)x2;
    	va[v + 3] = (short)(y1 + ah);

    	va[v + 4] = (short)x2;
    	va[v + 5] = (short)(y2 - ah);

    	va[v + 6] = (short)x1;
    	va[v + 7] = (short)(y2 - ah);

    	v += 8;

    	_currentVertexOffset += 8;

    	// create colors 

    	final int c = call.color1;
    	int cofs = _currentColorOffset;

    	for (int i = 0; i < 8; i++)
    	{
    		ca[cofs + i] = c;
    	}
    	
    	_currentColorOffset += 8;

    	// create indices

    	int ofs = _currentIndexOffset;

    	// First of the eight rectangle vertices, 16 shorts back.
    	int q = _currentVertexOffset - (8 * 2); 
    	q >>= 1;

    	indices[ofs + 0] = (short)(q + 0);
    	indices[ofs + 1] = (short)(q + 1);
    	indices[ofs + 2] = (short)(q + 3);

    	indices[ofs + 3] = (short)(q + 3);
    	indices[ofs + 4] = (short)(q + 1);
    	indices[ofs + 5] = (short)(q + 2);

    	indices[ofs + 6] = (short)(q + 4);
    	indices[ofs + 7] = (short)(q + 5);
    	indices[ofs + 8] = (short)(q + 7);

    	indices[ofs + 9] = (short)(q + 7);
    	indices[ofs + 10] = (short)(q + 5);
    	indices[ofs + 11] = (short)(q + 6);

    	// Twelve indices for the two rectangles; _currentIndexCount is raised once at the end for
    	// all 60.
    	_currentIndexOffset += 12;

    	// sample a quarter circle from 270 to 360 degrees

    	float[] arc = new float[10];

    	arc[0] = sinTable[24];
    	arc[1] = cosTable[24];
    	arc[2] = sinTable[26];
    	arc[3] = cosTable[26];
    	arc[4] = sinTable[28];
    	arc[5] = cosTable[28];
    	arc[6] = sinTable[30];
    	arc[7] = cosTable[30];
    	arc[8] = sinTable[0];
    	arc[9] = cosTable[0];

    	// create vertices

    	q = 5 * 2;

    	for (int i = 0; i < 4; i++)
    	{
    		float s_x = 0.0f;
    		float s_y = 0.0f;
    		float c_x = 0.0f;
    		float c_y = 0.0f;

    		boolean mx = false;
    		boolean my = false;

    		switch (i)
    		{
    		// Corner 0 is centered at (x1+aw, y1+ah). As in drawRoundRect, its arc runs from (x1,
    		// y1+ah) to (x1+aw, y1).
    		case 0: 
    			s_x = x1 + aw;
    			s_y = y1;
    			c_x = x1 + aw;
    			c_y = y1 + ah;
    			mx = true;
    			
    			break;

    		case 1: 
    			s_x = x2 - 2 * aw - 0.375f;
    			s_y = y1;
    			c_x = x2 - aw;
    			c_y = y1 + ah;
    			
    			break;

    		case 2: 
    			s_x = x2 - 2 * aw - 0.375f;
    			s_y = y2 - ah;
    			c_x = x2 - aw;
    			c_y = y2 - ah;
    			my = true;
    			
    			break;

    		case 3: 
    			s_x = x1 + aw;
    			s_y = y2 - ah;
    			c_x = x1 + aw;
    			c_y = y2 - ah;
    			mx = true;
    			my = true;

    			break;
    		}

    		v = _currentVertexOffset;

    		// Writes the five arc points; the center follows as the sixth vertex.
    		for (int j = 0; j < q; j += 2)
    		{
    			float arc_x = (mx ? arc[j] : (1 - arc[j]));
    			float arc_y = (my ? arc[j + 1] : (1 - arc[j + 1]));

    			va[v + 0] = (short)(s_x + arc_x * aw);
    			va[v + 1] = (short)(s_y + arc_y * ah);

    			v += 2;
    		}

    		// corner center vertex
    		va[v + 0] = (short)c_x;
    		va[v + 1] = (short)c_y;

    		// Five arc points plus the center make 12 shorts per corner.
    		_currentVertexOffset += q + 2;
    		
        	cofs = _currentColorOffset;

        	for (int clr = 0; clr < 6; clr++)
        	{
        		ca[cofs + clr] = c;
        	}

        	_currentColorOffset += 6;

        	ofs = _currentIndexOffset;

        	// First arc point of this corner; the center vertex is vo + 5.
        	int vo = _currentVertexOffset - (q + 2);
        	vo >>= 1;

        	// Fan triangles (vo+j, vo+j+1, center) for j = 0 to 3 cover the four arc steps.
        	for (int j = 0; j < 4; j++)
        	{
            	indices[ofs + 0] = (short)(vo + j);
            	indices[ofs + 1] = (short)(vo + j + 1);
            	indices[ofs + 2] = (short)(vo + 5);
            	
            	ofs += 3;
        	}

        	_currentIndexOffset += 12;
    	}

    	// 12 rectangle indices plus 4 corners of 12 make 60.
    	_currentIndexCount += (15 * 4);

		if (needsBlend(c))
		{
			_blendForNextFlush = true;
		}
    }

    /**
     * Picks the number of outline points from the larger of width and height: above 60 pixels
     * gives 32, above 20 up to 60 gives 16, otherwise 8. Example: a 40 by 10 box gives 16. Each
     * result is a power of two that divides 32, as the table step and index wrap in the ellipse
     * methods require.
     */
    private final int getEllipseLod ( GraphicsCall call )
    {
    	final int dx = call.x2 - call.x1;
    	final int dy = call.y2 - call.y1;

    	final int s = (dx > dy) ? dx : dy;

    	return (s > 60) ? 32 : ((s > 20 && s <= 60) ? 16 : 8);
    }

    /**
     * Outlines the ellipse inscribed in (x1,y1)-(x2,y2) as q points joined by q line segments.
     */
    private final void drawEllipse ( GraphicsCall call )
    {
    	final int q = getEllipseLod(call);
    	
        prepareBatch( q * 2, GL10.GL_LINES, 0);
        _currentDrawType = GL10.GL_LINES;
         
    	// These are the same arrays as _vertexArray, _colorArray and _indexArray, reached through
    	// the buffers that wrap them.
    	final short[] va = vertices.array();
    	final int[] ca = colors.array();
    	final short indices[] = _indices.array();
    	
    	// create vertices

    	final float x1 = call.x1;
    	final float y1 = call.y1;
    	final float x2 = call.x2;
    	final float y2 = call.y2;

    	final float c_x = (x1 + x2) * 0.5f;
    	final float c_y = (y1 + y2) * 0.5f;

    	final float w = (x2 - x1) * 0.5f;
    	final float h = (y2 - y1) * 0.5f;

    	int v = _currentVertexOffset;
    	int cofs = _currentColorOffset;
    	
    	final int c = call.color1;
    	
    	// Table step so that q points span the full circle; q = 16 uses every second entry.
    	final int t = 32 / q;

    	for (int i = 0; i < q; i++)
    	{
    		final float sn = sinTable[i * t];
    		final float cs = cosTable[i * t];

    		// Point i = 0 has sin 0 and cos 1, so it lies at (c_x, c_y + h), the bottom middle in
    		// y-down coordinates.
    		va[v++] = (short)(c_x + (w * sn));
    		va[v++] = (short)(c_y + (h * cs));
        	ca[cofs++] = c;
    	}

    	_currentVertexOffset += q * 2;
    	_currentColorOffset += q;
    	
    	// create indices

    	int ofs = _currentIndexOffset;

    	int vo = _currentVertexOffset - (q * 2);
    	vo >>= 1;

    	for (int i = 0; i < q; i++)
    	{
    		indices[ofs++] = (short)(vo + i);
    		// (i + 1) & (q - 1) wraps to 0 after the last point because q is a power of two. For q
    		// = 8, i = 7 gives 8 & 7 = 0, which closes the outline.
    		indices[ofs++] = (short)(vo + ((i + 1) & (q - 1)));
    	}

    	_currentIndexOffset += q * 2;

    	_currentIndexCount += (q * 2);

		if (needsBlend(c))
		{
			_blendForNextFlush = true;
		}
    }

    /**
     * Fills the ellipse as a fan of q triangles around a center vertex appended after the q rim
     * points.
     */
    private final void fillEllipse ( GraphicsCall call )
    {
    	final int q = getEllipseLod(call);
        prepareBatch( q * 3, GL10.GL_TRIANGLES, 0);
        _currentDrawType = GL10.GL_TRIANGLES;

    	final short[] va = vertices.array();
    	final int[] ca = colors.array();
    	final short indices[] = _indices.array();
    	
    	// create vertices

    	final float x1 = call.x1;
    	final float y1 = call.y1;
    	final float x2 = call.x2;
    	final float y2 = call.y2;

    	final float c_x = (x1 + x2) * 0.5f;
    	final float c_y = (y1 + y2) * 0.5f;

    	final float w = (x2 - x1) * 0.5f;
    	final float h = (y2 - y1) * 0.5f;

    	int v = _currentVertexOffset;
    	int cofs = _currentColorOffset;
    	
    	final int c = call.color1;
    	
    	final int t = 32 / q;

    	for (int i = 0; i < q; i++)
    	{
    		final float sn = sinTable[i * t];
    		final float cs = cosTable[i * t];

    		va[v++] = (short)(c_x + (w * sn));
    		va[v++] = (short)(c_y + (h * cs));
    		ca[cofs++] = c;
    	}

		va[v++] = (short)(c_x);
		va[v++] = (short)(c_y);
		ca[cofs++] = c;

    	// q rim points plus the center take 2q + 2 shorts.
    	_currentVertexOffset += q * 2 + 2;
    	_currentColorOffset += q + 1;
    	
    	// create indices

    	int ofs = _currentIndexOffset;

    	// Subtracting 2q + 1 rather than 2q + 2 still lands on the first rim point after the
    	// shift, because every append keeps the vertex offset even. Example: start 10 and q = 8
    	// give (28 - 17) >> 1 = 5.
    	int vo = _currentVertexOffset - (q * 2 + 1);
    	vo >>= 1;

    	for (int i = 0; i < q; i++)
    	{
    		indices[ofs++] = (short)(vo + i);
    		indices[ofs++] = (short)(vo + ((i + 1) & (q - 1)));
    		// vo + q is the center vertex, written last.
    		indices[ofs++] = (short)(vo + q);
    	}

    	_currentIndexOffset += q * 3;

    	_currentIndexCount += (q * 3);

		if (needsBlend(c))
		{
			_blendForNextFlush = true;
		}
    }

    /**
     * Outlines the triangle as three GL_LINES segments. With gradient, vertex 1 takes color3 and
     * vertex 3 takes color1.
     */
    private final void drawTriangle ( GraphicsCall call, boolean gradient )
    {	
        prepareBatch(3 * 2, GL10.GL_LINES, 0);
        _currentDrawType = GL10.GL_LINES;
        
        int v = _currentVertexOffset;

        _vertexArray[v++] = (short)call.x1;
        _vertexArray[v++] = (short)call.y1;
        
        _vertexArray[v++] = (short)call.x2;
        _vertexArray[v++] = (short)call.y2;

        _vertexArray[v++] = (short)call.x3;
        _vertexArray[v++] = (short)call.y3;
        
        _currentVertexOffset += 3 * 2;
        
        v = _currentColorOffset;
        
        int c1, c2;
        
        if ( gradient )
        {
        	c1 = call.color1;
            c2 = call.color2;
            int c3 = call.color3;
            
            _colorArray[v++] = c3;
            _colorArray[v++] = c2;           
            _colorArray[v++] = c1;

            // blending - only if alpha is used
            if ( needsBlend(c1) || needsBlend(c2) || needsBlend(c3) )
            {
            	_blendForNextFlush = true;
            }
        }
        else
        {
            c1 = call.color1;
            
            _colorArray[v++] = c1;
            _colorArray[v++] = c1;
            _colorArray[v++] = c1;
            
            // blending - only if alpha is used

            if ( needsBlend(c1) )
            {
            	_blendForNextFlush = true;
            }
        }

        _currentColorOffset += 3;
        
        v = _currentIndexOffset;
        int vo = (_currentVertexOffset - (3 * 2)) >> 1;

        // line

        _indexArray[v++] = (short)(vo + 0);
        _indexArray[v++] = (short)(vo + 1);

        _indexArray[v++] = (short)(vo + 1);
        _indexArray[v++] = (short)(vo + 2);

        _indexArray[v++] = (short)(vo + 2);
        _indexArray[v++] = (short)(vo + 0);

        _currentIndexOffset += 3 * 2;
        _currentIndexCount += (3 * 2);
    }

    /**
     * Fills the triangle as a single GL_TRIANGLES triple. With gradient, color3 goes on the first
     * vertex and color1 on the third.
     */
    private final void fillTriangle ( GraphicsCall call, boolean gradient )
    {	
        prepareBatch(3, GL10.GL_TRIANGLES, 0);
        _currentDrawType = GL10.GL_TRIANGLES;
        
        // vertices

        int v = _currentVertexOffset;

        _vertexArray[v++] = (short)call.x1;
        _vertexArray[v++] = (short)call.y1;
        
        _vertexArray[v++] = (short)call.x2;
        _vertexArray[v++] = (short)call.y2;

        _vertexArray[v++] = (short)call.x3;
        _vertexArray[v++] = (short)call.y3;
        
        _currentVertexOffset += 3 * 2;
        
        v = _currentColorOffset;
        
        int c1, c2;
        
        if ( gradient )
        {
        	c1 = call.color1;
            c2 = call.color2;
            int c3 = call.color3;
            
            _colorArray[v++] = c3;
            _colorArray[v++] = c2;           
            _colorArray[v++] = c1;

            // blending - only if alpha is used
            if ( needsBlend(c1) || needsBlend(c2) || needsBlend(c3) )
            {
            	_blendForNextFlush = true;
            }
        }
        else
        {
            c1 = call.color1;
            
            _colorArray[v++] = c1;
            _colorArray[v++] = c1;
            _colorArray[v++] = c1;
            
            // blending - only if alpha is used

            if ( needsBlend(c1) )
            {
            	_blendForNextFlush = true;
            }
        }

        _currentColorOffset += 3;
        
        v = _currentIndexOffset;
        int vo = (_currentVertexOffset - (3 * 2)) >> 1;

        // triangle
        
        _indexArray[v++] = (short)(vo + 0);
        _indexArray[v++] = (short)(vo + 1);
        _indexArray[v++] = (short)(vo + 2);
        
        _currentIndexOffset += 3;

        _currentIndexCount += 3;
    }
    
    /**
     * Draws a source rectangle of the call's image as a textured quad at (x1,y1), placed by the
     * anchor and oriented by the transform. The quad is split into two triangles the same way as
     * fillRect.
     */
    private final void drawRegion ( GraphicsCall call )
    {	
        // The image's handle becomes the batch texture, so consecutive quads from the same image
        // join one batch. This read must come before call.texture is cleared.
        prepareBatch( 6, GL10.GL_TRIANGLES, call.texture.getGlHandle());
        
        final Image texture = call.texture;
        
        // Drops the call's image reference once read, so the render call no longer retains it.
        call.texture = null;

        _currentDrawType = GL10.GL_TRIANGLES;
        
        int width = call.src_width;		
        int height = call.src_height;
		
        int txShiftX = texture._txShiftX;
        int txShiftY = texture._txShiftY;
        
        // tex coords

        int adx = (call.src_x << txShiftX);
        int aby = (call.src_y << txShiftY);

        int bcx = adx + (width << txShiftX);
        int cdy = aby + (height << txShiftY);
        
        // create vertices
        
        int trans = call.transform;
        
        // transforms with a quarter turn swap width and height
        if ((trans & 4) != 0)
        {
        	int temp = width;
        	
        	width = height;
        	height = temp;
        }

        short[] pos = _vertexArray;
        int[] texCoord = _texCoordArray;

        int vofs = _currentVertexOffset;
        int tofs = _currentTexCoordOffset;

        short x1 = (short)call.x1;
        short y1 = (short)call.y1;

        int anchor = call.anchor;

        // RIGHT moves the quad left by its possibly swapped width and HCENTER by half of it; only
        // one of each pair applies. Example: x1 = 100, width 30 and HCENTER give 85.
        if ((anchor & Graphics.RIGHT) != 0)
        {
        	x1 -= width;
        }
        else if ((anchor & Graphics.HCENTER) != 0)
        {
        	x1 -= (width >> 1);
        }

        if ((anchor & Graphics.BOTTOM) != 0)
        {
        	y1 -= height;
        }
        else if ((anchor & Graphics.VCENTER) != 0)
        {
        	y1 -= (height >> 1);
        }

        short x2 = (short)(x1 + width);
        short y2 = (short)(y1 + height);

        // Each case pairs the on-screen corners with source corners. Case 1 puts the source top
        // row at the bottom, case 2 puts the source left column on the right, and case 3 does
        // both. Cases 4 to 7 keep the screen order and permute the texture corners instead; case
        // 5, for example, maps the source bottom-left to the screen top-left, a quarter turn
        // clockwise. The default covers 0 and any other value without change.
        switch(trans)
        {
        	case 1:

        		pos[vofs++] = x1;
                pos[vofs++] = y2;

                pos[vofs++] = x2;
                pos[vofs++] = y2;

                pos[vofs++] = x2;
                pos[vofs++] = y1;

                pos[vofs++] = x1;
                pos[vofs++] = y1;

        		texCoord[tofs++] =  adx; texCoord[tofs++] =  aby;

        		texCoord[tofs++] =  bcx; texCoord[tofs++] =  aby;

        		texCoord[tofs++] =  bcx; texCoord[tofs++] =  cdy;

        		texCoord[tofs++] =  adx; texCoord[tofs++] =  cdy;
        		
        		break;

        	case 2:

        		pos[vofs++] = x2;
                pos[vofs++] = y1;

                pos[vofs++] = x1;
                pos[vofs++] = y1;

               	pos[vofs++] = x1;
               	pos[vofs++] = y2;

               	pos[vofs++] = x2;
               	pos[vofs++] = y2; 
                
        		texCoord[tofs++] =  adx; texCoord[tofs++] =  aby;

        		texCoord[tofs++] =  bcx; texCoord[tofs++] =  aby;

        		texCoord[tofs++] =  bcx; texCoord[tofs++] =  cdy;

        		texCoord[tofs++] =  adx; texCoord[tofs++] =  cdy;

        		break;

        	case 3:

        		pos[vofs++] = x2;
                pos[vofs++] = y2;

                pos[vofs++] = x1;
                pos[vofs++] = y2;

                pos[vofs++] = x1;
                pos[vofs++] = y1;

               	pos[vofs++] = x2;
               	pos[vofs++] = y1;

               	texCoord[tofs++] =  adx; texCoord[tofs++] =  aby;

        		texCoord[tofs++] =  bcx; texCoord[tofs++] =  aby;

        		texCoord[tofs++] =  bcx; texCoord[tofs++] =  cdy;

        		texCoord[tofs++] =  adx; texCoord[tofs++] =  cdy;
        		
        		break;

        	case 4:

        		pos[vofs++] = x1;
               	pos[vofs++] = y1;

               	pos[vofs++] = x2;
               	pos[vofs++] = y1;

               	pos[vofs++] = x2;
                pos[vofs++] = y2;

                pos[vofs++] = x1;
                pos[vofs++] = y2;

                texCoord[tofs++] =  adx; texCoord[tofs++] =  aby;

        		texCoord[tofs++] =  adx; texCoord[tofs++] =  cdy;

        		texCoord[tofs++] =  bcx; texCoord[tofs++] =  cdy;

        		texCoord[tofs++] =  bcx; texCoord[tofs++] =  aby;
        		
        		break;

        	case 5:

        		pos[vofs++] = x1;
               	pos[vofs++] = y1;

               	pos[vofs++] = x2;
               	pos[vofs++] = y1;

               	pos[vofs++] = x2;
                pos[vofs++] = y2;

                pos[vofs++] = x1;
                pos[vofs++] = y2;

        		texCoord[tofs++] =  adx; texCoord[tofs++] =  cdy;

        		texCoord[tofs++] =  adx; texCoord[tofs++] =  aby;

        		texCoord[tofs++] =  bcx; texCoord[tofs++] =  aby;

        		texCoord[tofs++] =  bcx; texCoord[tofs++] =  cdy;
        		
        		break;

        	case 6:

        		pos[vofs++] = x1;
               	pos[vofs++] = y1;

               	pos[vofs++] = x2;
               	pos[vofs++] = y1;

               	pos[vofs++] = x2;
                pos[vofs++] = y2;

                pos[vofs++] = x1;
                pos[vofs++] = y2;

        		texCoord[tofs++] =  bcx; texCoord[tofs++] =  aby;

        		texCoord[tofs++] =  bcx; texCoord[tofs++] =  cdy;

        		texCoord[tofs++] =  adx; texCoord[tofs++] =  cdy;

        		texCoord[tofs++] =  adx; texCoord[tofs++] =  aby;
        		
        		break;

        	case 7:

        		pos[vofs++] = x1;
               	pos[vofs++] = y1;

               	pos[vofs++] = x2;
               	pos[vofs++] = y1;

               	pos[vofs++] = x2;
                pos[vofs++] = y2;

                pos[vofs++] = x1;
                pos[vofs++] = y2;

        		texCoord[tofs++] =  bcx; texCoord[tofs++] =  cdy;

        		texCoord[tofs++] =  bcx; texCoord[tofs++] =  aby;

        		texCoord[tofs++] =  adx; texCoord[tofs++] =  aby;

        		texCoord[tofs++] =  adx; texCoord[tofs++] =  cdy;
        		
        		break;

        	default:

        		pos[vofs++] = x1;
               	pos[vofs++] = y1;

               	pos[vofs++] = x2;
               	pos[vofs++] = y1;

               	pos[vofs++] = x2;
                pos[vofs++] = y2;

                pos[vofs++] = x1;
                pos[vofs++] = y2;

        		texCoord[tofs++] =  adx; texCoord[tofs++] =  aby;

        		texCoord[tofs++] =  bcx; texCoord[tofs++] =  aby;

        		texCoord[tofs++] =  bcx; texCoord[tofs++] =  cdy;

        		texCoord[tofs++] =  adx; texCoord[tofs++] =  cdy;
        		
        		break;
        	
        }        

        // Within a textured batch every append advances both offsets by 8, keeping texture
        // coordinate k aligned with vertex k.
        _currentVertexOffset += 4 * 2;
        _currentTexCoordOffset += 4 * 2;

        int c = call.color1;
        
        int[] ca = _colorArray;
        
        int v = _currentColorOffset;

      	ca[v++] = c;
      	ca[v++] = c;
      	ca[v++] = c;
      	ca[v++] = c;
 
      	_currentColorOffset += 4;
        
        v = _currentIndexOffset;
        
        int vo = (_currentVertexOffset - (4 * 2)) >> 1;
        
        _indexArray[v++] = (short)(vo + 0);
        _indexArray[v++] = (short)(vo + 1);
        _indexArray[v++] = (short)(vo + 3);
        
        _indexArray[v++] = (short)(vo + 3);
        _indexArray[v++] = (short)(vo + 1);
        _indexArray[v++] = (short)(vo + 2);
 
        _currentIndexOffset += 3 * 2;
        
        _currentIndexCount += 6;
    }

    /**
     * Draws a source rectangle scaled and rotated about a reference point. x1,y1 is the
     * destination, x2,y2 the reference offset and x3,y3 the scale in units of 1/4096. arcWidth and
     * arcHeight give the destination size, which is used only for anchoring, and rotation is in
     * units of pi/256.
     */
    private final void drawRegionExtended ( GraphicsCall call )
    {	
        prepareBatch( 6, GL10.GL_TRIANGLES, call.texture.getGlHandle());

        final Image texture = call.texture;

        call.texture = null;

        _currentDrawType = GL10.GL_TRIANGLES;
        
        int w = call.src_width;		
        int h = call.src_height;

        short[] pos = _vertexArray;
        int[] texCoord = _texCoordArray;

        int vofs = _currentVertexOffset;
        int tofs = _currentTexCoordOffset;

        int x_dest = call.x1;
        int y_dest = call.y1;

        int width_dest = call.arcWidth;
        int height_dest = call.arcHeight;

        int ref_x = call.x2;
        int ref_y = call.y2;

        final int scale_x = call.x3;
        final int scale_y = call.y3;

        int rotation = call.rotation;
        
        // 1 / 4096
        final float SCALE_UNIT = 0.00024414062f;
        // pi / 256
        final float ANGLE_UNIT = 0.012271847f;

        final int txShiftX = texture._txShiftX;
        final int txShiftY = texture._txShiftY;

        int src_u0 = (call.src_x << txShiftX);
        int src_v0 = (call.src_y << txShiftY);

        int src_u1 = src_u0 + (w << txShiftX);
        int src_v1 = src_v0 + (h << txShiftY);

        int trans = call.transform;
        
        // transforms with a quarter turn swap width and height
        if ((trans & 4) != 0)
        {
        	int temp = w;
        	
        	w = h;
        	h = temp;
        }

        // place the texture corners in the order given by the transform
        trans = (trans << 1) | 1;

        // With the odd value t = 2 * transform + 1, masking picks the even (u) and odd (v) slots
        // of the four vertices. For transform 0, t = 1: u0 goes to slots 0 and 2, u1 to 6 and 4,
        // v0 to 1 and 5, and v1 to 3 and 7. That gives vertex 0 (u0,v0), vertex 1 (u0,v1), vertex
        // 2 (u1,v0) and vertex 3 (u1,v1).
        texCoord[(trans & 6) + tofs] = src_u0;
        texCoord[((3 - trans) & 6) + tofs] = src_u0;
        texCoord[((7 - trans) & 6) + tofs] = src_u1;
        texCoord[((trans + 3) & 6) + tofs] = src_u1;

        texCoord[(trans & 7) + tofs] = src_v0;
        texCoord[((4 - trans) & 7) + tofs] = src_v1;
        texCoord[((8 - trans) & 7) + tofs] = src_v1;
        texCoord[((trans + 4) & 7) + tofs] = src_v0;

        // Scale factors: 4096 gives 1.0 and 2048 gives half size.
        float fx = scale_x * SCALE_UNIT;
        float fy = scale_y * SCALE_UNIT;

        // Negated, so rotation 128 gives an angle of -pi/2 radians.
        float fangle = rotation * -ANGLE_UNIT;

        float fcos = (float)Math.cos(fangle);
        float fsin = (float)Math.sin(fangle);

        // Columns of the scale and rotation matrix: (ffcos, ffsin) is the scaled x axis and
        // (-fgsin, fgcos) the scaled y axis.
        float ffcos = fx * fcos;
        float ffsin = fx * fsin;

        float fgcos = fy * fcos;
        float fgsin = fy * fsin;

        float rotrefx = ref_x;
        float rotrefy = ref_y;

        int anchor = call.anchor;

        // Unlike in drawRegion, these checks are independent, and they shift the reference offset
        // by the destination size rather than the source size.
        if ((anchor & Graphics.RIGHT) != 0)
        {
        	rotrefx -= width_dest;
        }
        
        if ((anchor & Graphics.HCENTER) != 0)
        {
        	rotrefx -= (width_dest >> 1);
        }

        if ((anchor & Graphics.BOTTOM) != 0)
        {
        	rotrefy -= height_dest;
        }
        
        if ((anchor & Graphics.VCENTER) != 0)
        {
        	rotrefy -= (height_dest >> 1);
        }

        // Corner a is the reference offset passed through the same matrix, plus the destination.
        // With rotation 0, scale 4096 and no anchor, a = (ref_x + x_dest, ref_y + y_dest).
        float ax = rotrefx * ffcos - rotrefy * fgsin + x_dest;
        float ay = rotrefx * ffsin + rotrefy * fgcos + y_dest;

        // swap the two side corners for transforms with a quarter turn
        int idx = ((trans >> 2) & 2);
        
        // idx is 2 exactly when transform bit 2 is set (t = 9 to 15). It swaps slots 2-3 with 4-5
        // so the side corners trade places, matching the width and height swap above. Otherwise
        // vertex 0 is a, vertex 1 is a plus h along the y axis, vertex 2 is a plus w along the x
        // axis, and vertex 3 is the far corner.
        pos[vofs + 0] = (short)(ax);
        pos[vofs + 1] = (short)(ay);

        pos[vofs + 2 + idx] = (short)(ax - h * fgsin);
        pos[vofs + 3 + idx] = (short)(ay + h * fgcos);

        pos[vofs + 4 - idx] = (short)(ax + w * ffcos);
        pos[vofs + 5 - idx] = (short)(ay + w * ffsin);

        pos[vofs + 6] = (short)(ax + w * ffcos - h * fgsin);
        pos[vofs + 7] = (short)(ay + w * ffsin + h * fgcos);

        _currentVertexOffset += 8;    
        _currentTexCoordOffset += 8;

        int c = call.color1;

        int[] ca = _colorArray;
        
        int v = _currentColorOffset;
        
      	ca[v++] = c;
      	ca[v++] = c;
      	ca[v++] = c;
      	ca[v++] = c;
 
      	_currentColorOffset += 4;
        
        v = _currentIndexOffset;
        int vo = (_currentVertexOffset - (4 * 2)) >> 1;
        // Triangles (0,1,2) and (2,1,3) suit this corner order, in which 1 and 2 are the side
        // corners and 3 lies opposite 0.
        _indexArray[v++] = (short)(vo + 0);
        _indexArray[v++] = (short)(vo + 1);
        _indexArray[v++] = (short)(vo + 2);
        
        _indexArray[v++] = (short)(vo + 2);
        _indexArray[v++] = (short)(vo + 1);
        _indexArray[v++] = (short)(vo + 3);
 
        _currentIndexOffset += 3 * 2;
        
        _currentIndexCount += 6;
    }

    /**
     * Renders the substring into a new alpha-only bitmap and uploads it as a texture in the next
     * _fontTextures slot. It then draws it as one blended textured quad, flushing before and after
     * so the quad forms a batch of its own.
     */
    private final void drawSubstring (GraphicsCall call, GL10 gl )
    {
    	// Draws the pending batch before glBindTexture below changes the bound texture without
    	// updating _lastBoundTexture.
    	prepareBatch(0, -1, 0);
    	
        _currentDrawType = GL10.GL_TRIANGLES;
    	
    	String str = call.string;
    	int offset = call.src_x;
    	int len = call.src_width;
    	Font font = call.font;
    	int height = font.getHeight ();
    	int width = font.substringWidth(str, offset, len);
    	
    	int txBitsX = 0;
    	int txBitsY = 0;
    	
    	// Finds the smallest power of two not below width: width 50 gives txBitsX = 6 and
    	// textureWidth 64, while width 0 or 1 gives 0 and 1.
    	while ( (1 << txBitsX) < width )
    	{
    		txBitsX++;
    	}
    	
    	while ( (1 << txBitsY) < height )
    	{
    		txBitsY++;
    	}
    		
    	int textureWidth = 1 << txBitsX;
    	int textureHeight = 1 << txBitsY;

    	final Bitmap bitmap = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ALPHA_8);
    	bitmap.eraseColor ( 0 );
    	
    	final android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
    	
    	// Opaque paint, so the alpha bitmap stores glyph coverage; the vertex color supplies the
    	// text color through GL_MODULATE.
    	font.getPaint().setColor(0xff000000);
    	
    	int end = offset + len;

    	// Clamps the end, so an over-long len stops at the end of the string.
    	if (offset + len > str.length())
    	{
    		end = str.length();
    	}

    	// Drawing at y = -ascent places the baseline ascent pixels down, so glyph tops start at
    	// row 0.
    	canvas.drawText(str, offset, end, 0, -font.getPaint().getFontMetricsInt().ascent, font.getPaint());
    	
		// Each string drawn gets its own texture slot. Slots are reused only after
		// deleteFontTextures resets the index, here too once all are taken: the strings that
		// hold them were flushed already.
		if ( _fontTextureIndex == _fontTextures.length )
		{
			deleteFontTextures( gl );
		}

		int textureIndex = _fontTextureIndex;
		
		_fontTextureIndex++;
    	
    	// The new handle goes into this slot, which deleteFontTextures later covers.
    	gl.glGenTextures ( 1, _fontTextures, textureIndex );
    	gl.glBindTexture( GL10.GL_TEXTURE_2D, _fontTextures[textureIndex]);
    	gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
    	gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);

    	// Uploads the whole power-of-two bitmap; only the width by height area is mapped by the
    	// texture coordinates below.
    	GLUtils.texImage2D( GL10.GL_TEXTURE_2D, 0, bitmap, 0 );
    	
    	short x1 = (short)call.x1;
    	short y1 = (short)call.y1;
     	
    	int anchor = call.anchor;

    	// Anchor checks here are independent of each other, and BASELINE moves the quad up by the
    	// font's baseline position.
    	if ((anchor & Graphics.RIGHT) != 0)
        {
        	x1 -= width;
        }

        if ((anchor & Graphics.HCENTER) != 0)
        {
        	x1 -= (width >> 1);
        }

        if ((anchor & Graphics.BOTTOM) != 0)
        {
        	y1 -= height;
        }
        
        if ((anchor & Graphics.BASELINE) != 0)
        {
        	y1 -= font.getBaselinePosition();
        } 

        if ((anchor & Graphics.VCENTER) != 0)
        {
        	y1 -= (height >> 1);
        } 

        short x2 = (short)(x1 + width);
        short y2 = (short)(y1 + height);
        
        // The batch is empty after the flush at the start, so this only adopts the new texture.
        prepareBatch( 6, GL10.GL_TRIANGLES, _fontTextures[textureIndex]);
        
        // quad coords
        
        int v = _currentVertexOffset;

        _vertexArray[v++] = x1;
        _vertexArray[v++] = y1;

        _vertexArray[v++] = x2;
        _vertexArray[v++] = y1;

        _vertexArray[v++] = x2;
       	_vertexArray[v++] = y2;

       	_vertexArray[v++] = x1;
      	_vertexArray[v++] = y2;
        
        _currentVertexOffset += 4 * 2;

        int c = call.color1;
        
        v = _currentColorOffset;

    	_colorArray[v++] = c;
    	_colorArray[v++] = c;
    	_colorArray[v++] = c;
    	_colorArray[v++] = c;

    	_currentColorOffset += 4;

        v = _currentIndexOffset;
        int vo = (_currentVertexOffset - (4 * 2)) >> 1; // / 2

        _indexArray[v++] = (short)(vo + 0);
        _indexArray[v++] = (short)(vo + 1);
        _indexArray[v++] = (short)(vo + 3);

        _indexArray[v++] = (short)(vo + 3);
        _indexArray[v++] = (short)(vo + 1);
        _indexArray[v++] = (short)(vo + 2);

        // tex coords
    	int shiftX = 16 - txBitsX; 
    	int shiftY = 16 - txBitsY;
        
    	int tcx1 = 0;
    	int tcy1 = 0;
    	
    	int tcx2 = width << shiftX; 
    	int tcy2 = height << shiftY;

        int[] texCoord = _texCoordArray;

        int vofs = _currentTexCoordOffset;

        texCoord[vofs++] = tcx1;
        texCoord[vofs++] = tcy1;

        texCoord[vofs++] = tcx2;
        texCoord[vofs++] = tcy1;

        texCoord[vofs++] = tcx2;
        texCoord[vofs++] = tcy2;

        texCoord[vofs++] = tcx1;
        texCoord[vofs++] = tcy2;
        
        _currentTexCoordOffset += 8;
        _currentIndexOffset += 6;
        _currentIndexCount += 6;
        
        // Text always requests blending, and since its batch is textured, the flush blends it in
        // any case.
        _blendForNextFlush = true;
        	
    	// Draws the text quad at once; the slot reuse in this method depends on this flush.
    	prepareBatch( 0, -1, 0);
    	
    	// Releases the string and font references held by the call.
    	call.string = null;
    	call.font = null;
    }

    /**
     * Called before adding numIndicesToAdd indices. An empty batch only adopts destinedTexture. A
     * batch with matching type and texture, a clean scissor box and enough room is kept. Otherwise
     * the pending batch is drawn and reset.
     */
    private final void prepareBatch(final int numIndicesToAdd, final int destinedDrawType, final int destinedTexture)
    {
        // An empty batch has nothing to draw, so it needs no flush. A dirty scissor stays dirty
        // and is applied at the next real flush.
        if (_currentIndexCount == 0 || _currentDrawType == DRAW_TYPE_NONE)
        {
        	_currentTexture = destinedTexture;
        	return;
        }
        else if (destinedDrawType == _currentDrawType && destinedTexture == _currentTexture && !_scissorDirty && _currentIndexCount + numIndicesToAdd < MAX_INDICES_PER_BATCH )
        {
        	// Uses a strict less-than: with 4090 indices queued, adding 6 would reach 4096 and
        	// forces a flush.
        	return;
        }
        else
        {
	        if ( DEBUG )
	        {
	        	_numFlushes++;
	        }
	        
	    	GL10 gl = _gl;
	    	
	    	if ( _scissorDirty )
	    	{
	    		int x1 = _scissorX1;
	    		int x2 = _scissorX2;
	    		
	    		int y1 = _scissorY1;
	    		int y2 = _scissorY2;
	    		
	    		// GL counts scissor y from the bottom. With viewport height 320 and a box from y
	    		// 20 to 100, the box starts at 320 - 100 = 220 with height 80.
	    		gl.glScissor ( x1, (viewportHeight - y2), x2 - x1, y2 - y1 );
	    		
	    		// A box with no area lets nothing through, so the draw call is skipped instead.
	    		_scissorBoxEmpty = (x2 - x1 <= 0) || (y2 - y1 <= 0);
	    		
	    		_scissorDirty = false;
	    	}

	    	// Texture 0 means untextured. Textured batches always blend; untextured ones blend
	    	// only when a draw method set _blendForNextFlush.
	    	boolean texture = _currentTexture != 0;

	    	boolean blend = false;
	    	
	    	if ( texture )
	    	{
	    		blend = true;
	    		
	    		if ( !_textureEnabled )
	    		{
			        gl.glEnableClientState(  GL10.GL_TEXTURE_COORD_ARRAY );
			        gl.glEnable( GL10.GL_TEXTURE_2D );
	    			_textureEnabled = true;
	    		}
	    		
	    		if ( _currentTexture != _lastBoundTexture )
	    		{
	    			gl.glBindTexture( GL10.GL_TEXTURE_2D, _currentTexture);
	    			_lastBoundTexture = _currentTexture;
	    		}
	    	}
	    	else
	    	{
	    		if ( _textureEnabled )
	    		{
	    	        gl.glDisableClientState(  GL10.GL_TEXTURE_COORD_ARRAY );
	    	        gl.glDisable( GL10.GL_TEXTURE_2D );

	    	        _textureEnabled = false;
	    		}
	    		
	    		blend = _blendForNextFlush;
	    	}
	    	
	    	if ( blend )
	    	{
	    		if ( !_blendEnabled )
	    		{
	    			gl.glEnable( GL10.GL_BLEND );
	    		}
	    		
	    		_blendEnabled = true;
	    	}
	    	else
	    	{
	    		if ( _blendEnabled )
	    		{
	    			gl.glDisable( GL10.GL_BLEND );
	    		}

	    		_blendEnabled = false;
	    	}
	    	
	    	// Skipped for an empty scissor box, but the batch is still reset below.
	    	if ( !_scissorBoxEmpty )
	    	{
		        gl.glDrawElements( _currentDrawType, _currentIndexCount, GL10.GL_UNSIGNED_SHORT, _indices );
	    	}
	    	
	        // Reset whether the batch was drawn or skipped, so the next append starts at element 0
	        // of every array.
	        _currentIndexCount = 0;
	        
	        _currentVertexOffset = 0;
	        _currentColorOffset = 0;
	        _currentTexCoordOffset = 0;
	        _currentIndexOffset = 0;

	        _blendForNextFlush = false;
	        
	        // Texture of the next batch; the calling draw method then sets its draw type.
	        _currentTexture = destinedTexture;
        }
    }

    public final int getViewportWidth() 
    {
    	return viewportWidth;
    }
    
    public final int getViewportHeight() 
    {
    	return viewportHeight;
    }    
}
